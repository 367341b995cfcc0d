/* Stand-in for Minecraft's VertexConsumer (host): takes vertices one attribute at a time. */
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z);

    VertexConsumer color(float red, float green, float blue, float alpha);

    default VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        return color(red / 255f, green / 255f, blue / 255f, alpha / 255f);
    }

    VertexConsumer m_7421_(float u, float v);

    VertexConsumer m_85969_(int light);

    void m_5752_();
}
