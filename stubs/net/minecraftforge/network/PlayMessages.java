// Stand-in for Forge's PlayMessages.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;

public class PlayMessages {
    public static class SpawnEntity implements Packet<Object> {}
}
