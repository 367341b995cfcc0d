/* Stand-in for Minecraft's ParticleRenderType (host): the state set before and after a group of particles renders. */
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.renderer.texture.TextureManager;

public interface ParticleRenderType {
    void m_6505_(BufferBuilder builder, TextureManager textureManager);

    void m_6294_(Tesselator tesselator);
}
