/*
 * Stand-in for Minecraft's SingleQuadParticle (host): renders one quad of four vertices around the
 * particle, relative to the camera, sized by its quad size and turned by its roll, with its UVs and colour.
 */
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

public abstract class SingleQuadParticle extends Particle {
    protected float f_107663_ = 0.1f;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
        Vec3 view = camera.m_90583_();
        float x = (float) (this.f_107209_ + (this.f_107212_ - this.f_107209_) * partialTicks - view.m_7096_());
        float y = (float) (this.f_107210_ + (this.f_107213_ - this.f_107210_) * partialTicks - view.m_7098_());
        float z = (float) (this.f_107211_ + (this.f_107214_ - this.f_107211_) * partialTicks - view.m_7094_());
        float roll = this.f_107204_ + (this.f_107231_ - this.f_107204_) * partialTicks;
        float cos = (float) Math.cos(roll) * this.f_107663_;
        float sin = (float) Math.sin(roll) * this.f_107663_;
        // The quad lies in the XY plane, ignores the camera's rotation and gets no lightmap value,
        // while Minecraft turns it to face the camera and writes its light.
        float[][] corners = {{-1, -1, m_5952_(), m_5950_()}, {-1, 1, m_5952_(), m_5951_()}, {1, 1, m_5970_(), m_5951_()}, {1, -1, m_5970_(), m_5950_()}};
        for (float[] corner : corners) {
            buffer.m_252986_(new Matrix4f(), x + corner[0] * cos - corner[1] * sin, y + corner[0] * sin + corner[1] * cos, z)
                    .color(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_7421_(corner[2], corner[3]);
            buffer.m_5752_();
        }
    }

    protected abstract float m_5970_();

    protected abstract float m_5952_();

    protected abstract float m_5951_();

    protected abstract float m_5950_();
}
