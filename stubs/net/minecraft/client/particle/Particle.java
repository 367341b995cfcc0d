/*
 * Stand-in for Minecraft's Particle (host): position, motion, colour and a vanilla-like tick (age,
 * death at its lifetime, gravity, move by its motion). The stand-in has no collision.
 */
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected double f_107209_, f_107210_, f_107211_;
    protected double f_107212_, f_107213_, f_107214_;
    protected double f_107215_, f_107216_, f_107217_;
    protected boolean f_107218_;
    protected int f_107224_, f_107225_;
    protected float f_107226_;
    protected float f_107227_ = 1, f_107228_ = 1, f_107229_ = 1, f_107230_ = 1;
    protected float f_107231_, f_107204_;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        m_107264_(x, y, z);
        this.f_107209_ = x;
        this.f_107210_ = y;
        this.f_107211_ = z;
    }

    /**
     * The motion is taken as given, while Minecraft's constructor randomises it and the lifetime.
     */
    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;
    }

    /**
     * No friction is applied after the move, unlike Minecraft's tick.
     */
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        if (this.f_107224_++ >= this.f_107225_) {
            m_107274_();
        } else {
            this.f_107216_ -= 0.04 * this.f_107226_;
            m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
        }
    }

    public abstract void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks);

    public abstract ParticleRenderType m_7556_();

    public boolean shouldCull() {
        return true;
    }

    public void m_107257_(int lifetime) {
        this.f_107225_ = lifetime;
    }

    public void m_107264_(double x, double y, double z) {
        this.f_107212_ = x;
        this.f_107213_ = y;
        this.f_107214_ = z;
    }

    public void m_6257_(double dx, double dy, double dz) {
        m_107264_(this.f_107212_ + dx, this.f_107213_ + dy, this.f_107214_ + dz);
    }

    /**
     * Empty here, while Minecraft's sets the bounding box size.
     */
    protected void m_107250_(float width, float height) {
    }

    protected void m_107271_(float alpha) {
        this.f_107230_ = alpha;
    }

    public void m_107253_(float red, float green, float blue) {
        this.f_107227_ = red;
        this.f_107228_ = green;
        this.f_107229_ = blue;
    }

    public void m_107274_() {
        this.removed = true;
    }

    public boolean isAlive() {
        return !removed;
    }
}
