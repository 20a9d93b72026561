// Stand-in for the game's Resource.
package net.minecraft.server.packs.resources;

import java.io.InputStream;

public class Resource {
    private final InputStream in;
    public Resource(InputStream in) { this.in = in; }
    public InputStream m_6679_() { return in; }
}
