/*
 * Builds an FXGeneric from a ParticleGenerator's settings and adds it to the client's particle engine.
 */
package binary404.fx_lib.fx.particles;

import binary404.fx_lib.fx.ParticleGenerator;

import net.minecraft.client.Minecraft;

public class ParticleDispatcher {

    public static void addFX(ParticleGenerator part, double x, double y, double z, double mX, double mY, double mZ) {
        Minecraft mc = Minecraft.m_91087_();
        FXGeneric fx = new FXGeneric(mc.f_91073_, x, y, z, mX, mY, mZ, part.location);
        fx.m_107257_(part.age);
        // The grid comes first: setParticles picks the start frame from it
        fx.setGridSize(part.grid);
        if (part.color != null) {
            fx.setColor(part.color.r(), part.color.g(), part.color.b());
            fx.setAlphaFA(part.color.alpha());
        }
        fx.setScale(part.scale);
        fx.setRotationSpeed(part.rotstart, part.rot);
        fx.loop = part.loop;
        fx.setParticles(part.partStart, part.partNum, part.partInc);
        fx.setSlowDown(part.slowDown);
        fx.setGravity(part.grav);
        fx.setLayer(part.layer);
        fx.setMotionController(part.motionController);
        mc.f_91061_.m_107344_(fx);
    }
}
