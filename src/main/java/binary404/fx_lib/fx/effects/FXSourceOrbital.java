/*
 * Source whose spawn point orbits its position on a circle in the plane square to its orbit axis,
 * one turn every ticksPerTurn ticks.
 */
package binary404.fx_lib.fx.effects;

import binary404.fx_lib.util.Vector3;

public abstract class FXSourceOrbital extends FXSource {

    protected Vector3 orbitAxis = new Vector3(0, 1, 0);
    protected double orbitRadius = 1;
    protected int ticksPerTurn = 40;

    public FXSourceOrbital(Vector3 pos) {
        super(pos);
    }

    public Vector3 getOrbitAxis() {
        return orbitAxis;
    }

    @Override
    public void tickSpawnFX() {
        double angle = 2 * Math.PI * (age % ticksPerTurn) / ticksPerTurn;
        Vector3 offset = orbitAxis.clone().perpendicular().normalize().rotate(angle, orbitAxis).multiply(orbitRadius);
        spawnOrbitalParticle(getPosition().clone().add(offset));
    }

    public abstract void spawnOrbitalParticle(Vector3 pos);
}
