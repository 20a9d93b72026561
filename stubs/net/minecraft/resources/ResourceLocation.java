// Stand-in for the game's ResourceLocation.
package net.minecraft.resources;

public class ResourceLocation {
    private final String namespace, path;
    /**
     * Takes any string without checking its characters, whereas the game throws on an invalid
     * location.
     */
    public ResourceLocation(String location) {
        int colon = location.indexOf(':');
        this.namespace = colon < 0 ? "minecraft" : location.substring(0, colon);
        this.path = location.substring(colon + 1);
    }
    public String m_135827_() { return namespace; }
    public String m_135815_() { return path; }
    @Override
    public String toString() { return namespace + ":" + path; }
    @Override
    public boolean equals(Object other) { return other instanceof ResourceLocation && toString().equals(other.toString()); }
    @Override
    public int hashCode() { return toString().hashCode(); }
}
