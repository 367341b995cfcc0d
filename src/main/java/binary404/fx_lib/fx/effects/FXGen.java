/*
 * Holds a fixed set of particle components and, per call, rolls each one's chance, computes a
 * motion vector from the position, origin and axis, installs a fresh motion controller on its
 * generator and dispatches the particle.
 */
package binary404.fx_lib.fx.effects;

import binary404.fx_lib.fx.ParticleGenerator;
import binary404.fx_lib.fx.effects.function.MotionControllerFunction;
import binary404.fx_lib.fx.effects.function.MotionFunction;
import binary404.fx_lib.fx.particles.ParticleDispatcher;
import binary404.fx_lib.util.Vector3;

import java.util.Random;

public class FXGen {
    
    private static Random random = new Random();
    private ParticleComponent[] parts;

    public FXGen(ParticleComponent... parts) {
        this.parts = parts;
    }

    public void generateFXs(Vector3 pos, Vector3 origin, Vector3 axis) {
        for (ParticleComponent detail : this.parts) {
            // nextInt(chance) == 0 gives a 1-in-chance roll: chance 1 always spawns, chance 4
            // about a quarter of calls; chance must be positive or nextInt throws.
            if (random.nextInt(detail.chance) == 0) {
                Vector3 motionVec = detail.motion.motion(new Vector3(), pos, origin, axis);
                // This mutates the component's shared ParticleGenerator, so the controller it
                // carries is always the one from the latest spawn.
                detail.part.setMotionController(detail.motionController.controller(pos, origin, 0.08f, motionVec));
                ParticleDispatcher.addFX(detail.part, pos.getX(), pos.getY(), pos.getZ(), motionVec.getX(), motionVec.getY(), motionVec.getZ());
            }
        }
    }
    
    public static class ParticleComponent {
        public ParticleGenerator part;
        public int chance;
        public MotionFunction motion;
        public MotionControllerFunction motionController;

        public ParticleComponent(ParticleGenerator part, int chance, MotionFunction motion, MotionControllerFunction motionController) {
            this.part = part;
            this.chance = chance;
            this.motion = motion;
            this.motionController = motionController;
        }
    }
}
