// Stand-in for the game's MultiBufferSource.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.*;

public class MultiBufferSource {
    private final Map<RenderType, VertexConsumer> buffers = new HashMap<>();
    /**
     * Only caches one consumer per type; nothing is ever drawn.
     */
    public VertexConsumer m_6299_(RenderType type) { return buffers.computeIfAbsent(type, t -> new VertexConsumer()); }
}
