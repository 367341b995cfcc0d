/* Stand-in for Minecraft's ParticleEngine (host): holds the live particles, ticks them and renders them grouped by render type. */
package net.minecraft.client.particle;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.Tesselator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.texture.TextureManager;

public class ParticleEngine {
    public final List<Particle> particles = new ArrayList<>();
    private final TextureManager textureManager = new TextureManager();

    /**
     * Adds at once, while Minecraft's engine queues new particles until its next tick and caps
     * each render type's count.
     */
    public void m_107344_(Particle particle) {
        particles.add(particle);
    }

    public void tick() {
        particles.forEach(Particle::m_5989_);
        particles.removeIf(particle -> !particle.isAlive());
    }

    public void render(Camera camera, float partialTicks) {
        Map<ParticleRenderType, List<Particle>> groups = new LinkedHashMap<>();
        particles.forEach(particle -> groups.computeIfAbsent(particle.m_7556_(), type -> new ArrayList<>()).add(particle));
        Tesselator tesselator = Tesselator.m_85913_();
        RenderSystem.depthTest = true;
        groups.forEach((type, group) -> {
            type.m_6505_(tesselator.m_85915_(), textureManager);
            group.forEach(particle -> particle.m_5744_(tesselator.m_85915_(), camera, partialTicks));
            type.m_6294_(tesselator);
        });
        RenderSystem.depthMask = true;
        RenderSystem.blend = false;
    }
}
