// Stand-in for the game's RenderBuffers.
package net.minecraft.client.renderer;

public class RenderBuffers {
    private final MultiBufferSource bufferSource = new MultiBufferSource();
    public MultiBufferSource m_110104_() { return bufferSource; }
}
