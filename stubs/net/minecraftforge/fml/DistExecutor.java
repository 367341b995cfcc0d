/* Stand-in for Forge's DistExecutor (host): runs the target of the side this run is. */
package net.minecraftforge.fml;

import java.util.concurrent.Callable;
import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class DistExecutor {
    public static <T> T unsafeRunForDist(Supplier<Callable<T>> clientTarget, Supplier<Callable<T>> serverTarget) {
        try {
            return (FMLEnvironment.dist == Dist.CLIENT ? clientTarget : serverTarget).get().call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
