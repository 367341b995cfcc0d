/*
 * Orbital source that hands each orbit position, together with its own position and orbit axis, to
 * an FXGen for spawning.
 */
package binary404.fx_lib.fx.effects;

import binary404.fx_lib.util.Vector3;

public class ParticleOrbitalController extends FXSourceOrbital {
	
	private FXGen generator;
	
	public ParticleOrbitalController(Vector3 pos, FXGen generator) {
		super(pos);
		this.generator = generator;
	}
	
	@Override
	public void spawnOrbitalParticle(Vector3 pos) {
		generator.generateFXs(pos, getPosition(), getOrbitAxis());
	}
	
}
