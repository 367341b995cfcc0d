/*
 * Computes a motion vector from start, end, incoming motion and current position.
 */
package binary404.fx_lib.fx.effects.function;

import binary404.fx_lib.util.Vector3;

public interface MotionFunction {

    Vector3 motion(Vector3 startPos, Vector3 endPos, Vector3 inMotion, Vector3 currPos);
}
