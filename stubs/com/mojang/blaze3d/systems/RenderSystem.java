/* Stand-in for Minecraft's RenderSystem (host): keeps the current render state that the stand-in's draws record. */
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * This stub only records state in fields, whereas Minecraft's RenderSystem passes these calls on
 * to OpenGL through GlStateManager.
 */
public class RenderSystem {
    public static ShaderInstance shader;
    public static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
    public static boolean blend, depthTest = true, depthMask = true;
    public static int blendSource = GL11.GL_ONE, blendDestination = GL11.GL_ZERO;

    public static void m_157427_(Supplier<ShaderInstance> shader) {
        RenderSystem.shader = shader.get();
    }

    public static void m_157456_(int unit, ResourceLocation texture) {
        shaderTextures[unit] = texture;
    }

    public static void m_69405_(int source, int destination) {
        blendSource = source;
        blendDestination = destination;
    }

    public static void m_69478_() {
        blend = true;
    }

    public static void m_69461_() {
        blend = false;
    }

    public static void m_69482_() {
        depthTest = true;
    }

    public static void m_69465_() {
        depthTest = false;
    }

    public static void m_69458_(boolean mask) {
        depthMask = mask;
    }
}
