/*
 * A particle that holds a beam's start (its own position), target, lifetime and brightness but
 * writes no vertices itself. Its render method only adds it to BeamRenderingHandler.queuedBeams,
 * where the handler reads the getters to build the beam quad. For the same reason, its render
 * type's begin and end hooks are empty.
 */
package binary404.fx_lib.fx.effects.beam;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.world.phys.Vec3;

public class FXBeam extends Particle {

    private double targetX;
    private double targetY;
    private double targetZ;
    private int brightness;

    public FXBeam(ClientLevel world, Vec3 start, Vec3 end, int lifeTime, int brightness) {
        super(world, start.m_7096_(), start.m_7098_(), start.m_7094_());

        this.targetX = end.m_7096_();
        this.targetY = end.m_7098_();
        this.targetZ = end.m_7094_();
        // Lifetime goes into the inherited field f_107225_; brightness is later passed unchanged
        // to each beam vertex's m_85969_ call.
        this.f_107225_ = lifeTime;
        this.brightness = brightness;
    }

    // Rendering is deferred to BeamRenderingHandler
    @Override
    public void m_5744_(VertexConsumer pBuffer, Camera pRenderInfo, float pPartialTicks) {
        // Runs on each particle render, so the beam is queued anew every frame; the handler
        // empties the queue after drawing.
        BeamRenderingHandler.queuedBeams.offer(this);
    }

    @Override
    public boolean shouldCull() {
        // Returning false keeps the particle engine from culling it, so a beam whose start lies
        // off-screen is still queued.
        return false;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return LAYER;
    }

    public double getX() {
        return this.f_107212_;
    }

    public double getY() {
        return this.f_107213_;
    }

    public double getZ() {
        return this.f_107214_;
    }

    public double getTargetX() {
        return targetX;
    }

    public double getTargetY() {
        return targetY;
    }

    public double getTargetZ() {
        return targetZ;
    }

    public int getBrightness() {
        return brightness;
    }

    private static final ParticleRenderType LAYER = new ParticleRenderType() {

        @Override
        public void m_6505_(BufferBuilder pBuilder, TextureManager pTextureManager) {
        }

        @Override
        public void m_6294_(Tesselator pTesselator) {
        }
    };
}
