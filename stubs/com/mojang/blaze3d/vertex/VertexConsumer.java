// Stand-in for the game's VertexConsumer: keeps the vertices.
package com.mojang.blaze3d.vertex;

import com.mojang.math.*;
import java.util.*;

public class VertexConsumer {
    public final List<float[]> vertices = new ArrayList<>();
    /**
     * Stores x, y, z as given and ignores the matrix, which the game applies to the position.
     */
    public VertexConsumer m_85982_(Matrix4f matrix, float x, float y, float z) {
        vertices.add(new float[]{x, y, z, 0, 0});
        return this;
    }
    public VertexConsumer m_85950_(float r, float g, float b, float a) { return this; }
    public VertexConsumer m_7421_(float u, float v) {
        float[] last = vertices.get(vertices.size() - 1);
        last[3] = u;
        last[4] = v;
        return this;
    }
    public VertexConsumer m_86008_(int overlay) { return this; }
    public VertexConsumer m_85969_(int light) { return this; }
    public VertexConsumer m_85977_(Matrix3f matrix, float x, float y, float z) { return this; }
    public void m_5752_() {}
}
