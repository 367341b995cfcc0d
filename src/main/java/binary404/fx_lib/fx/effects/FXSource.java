/*
 * Base for sources that EffectHandler ticks and asks to spawn effects each tick.
 */
package binary404.fx_lib.fx.effects;

import binary404.fx_lib.util.Vector3;

public abstract class FXSource extends ComplexFXBase {

	public FXSource(Vector3 pos) {
		super(pos);
	}

	public abstract void tickSpawnFX();

}
