/*
 * Base of the effects that EffectHandler ticks: a position and an age that runs up to a lifetime.
 */
package binary404.fx_lib.fx.effects;

import binary404.fx_lib.util.Vector3;

public abstract class ComplexFXBase {

    protected Vector3 pos;
    protected int age = 0;
    protected int lifetime = 100;
    protected boolean removed = false;

    public ComplexFXBase(Vector3 pos) {
        this.pos = pos;
    }

    public Vector3 getPosition() {
        return pos;
    }

    public void tick() {
        age++;
    }

    public boolean canRemove() {
        return age >= lifetime;
    }

    public void flagAsRemoved() {
        removed = true;
    }
}
