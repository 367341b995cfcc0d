/*
 * Stand-in for Minecraft's BufferBuilder (host): keeps the vertices written to it; ending a batch
 * records a draw of them with the current render state in DRAWS, which the example prints and tests read.
 */
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    public static final List<Draw> DRAWS = new ArrayList<>();
    private List<Vertex> vertices = new ArrayList<>();
    private Vertex vertex;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        vertices = new ArrayList<>();
    }

    // Draws nothing for an empty batch, as the host skips empty buffers
    public void end(String type) {
        if (!vertices.isEmpty()) {
            DRAWS.add(new Draw(type, RenderSystem.shaderTextures[0], RenderSystem.blendSource, RenderSystem.blendDestination,
                    RenderSystem.depthTest, RenderSystem.depthMask, vertices));
        }
        vertices = new ArrayList<>();
    }

    @Override
    public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        vertex = new Vertex(matrix.transformPosition(x, y, z, new Vector3f()));
        return this;
    }

    @Override
    public VertexConsumer color(float red, float green, float blue, float alpha) {
        vertex.r = red;
        vertex.g = green;
        vertex.b = blue;
        vertex.a = alpha;
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        vertex.u = u;
        vertex.v = v;
        return this;
    }

    // The stand-in keeps no light
    @Override
    public VertexConsumer m_85969_(int light) {
        return this;
    }

    @Override
    public void m_5752_() {
        vertices.add(vertex);
    }

    public static class Vertex {
        public final Vector3f position;
        public float r = 1, g = 1, b = 1, a = 1, u, v;

        Vertex(Vector3f position) {
            this.position = position;
        }
    }

    public record Draw(String type, ResourceLocation texture, int blendSource, int blendDestination, boolean depthTest, boolean depthMask, List<Vertex> vertices) {
    }
}
