// Stand-in for the game's ResourceManager: reads assets/<namespace>/<path> from the class path.
package net.minecraft.server.packs.resources;

import java.io.*;
import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    public Resource m_142591_(ResourceLocation location) throws IOException {
        String name = "assets/" + location.m_135827_() + "/" + location.m_135815_();
        InputStream in = ResourceManager.class.getClassLoader().getResourceAsStream(name);
        if (in == null) throw new FileNotFoundException(location.toString());
        return new Resource(in);
    }
}
