/*
 * Builds an FXMotionController from start, end, speed modifier and initial motion.
 */
package binary404.fx_lib.fx.effects.function;

import binary404.fx_lib.util.Vector3;

public interface MotionControllerFunction {

    FXMotionController controller(Vector3 inPos, Vector3 end, float speedMod, Vector3 motion);
}
