package binary404.fx_lib.fx.effects.function;

import binary404.fx_lib.fx.particles.FXGeneric;
import binary404.fx_lib.util.Vector3;

public interface FXMotionController {

    // Keeps the particle on its course, damped by its slow-down
    FXMotionController STATIC = (fx, motion) -> motion.multiply(fx.getSlowDown());

    Vector3 updateMotion(FXGeneric fx, Vector3 motion);
}
