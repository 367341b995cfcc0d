/*
 * Proxy for both sides: a generic effect asked for here is sent to the clients near it.
 */
package binary404.fx_lib.proxy;

import binary404.fx_lib.fx.ParticleGenerator;

import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

public class CommonProxy {

    public void init() {
    }

    public void addGenericEffect(Level world, double x, double y, double z, double mX, double mY, double mZ, ParticleGenerator part, int delay) {
        NetworkHandler.INSTANCE.send(PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(x, y, z, 64, world.m_46472_())),
                new PacketGenericEffect(x, y, z, mX, mY, mZ, part, delay));
    }

    // A server has no client to run the task on
    public void scheduleClient(Runnable task, int delay) {
    }
}
