/*
 * Mod entry point that picks a side-specific proxy at construction, initialises it and registers
 * networking, then exposes a static helper that forwards effect requests to that proxy.
 */
package binary404.fx_lib;

import binary404.fx_lib.fx.ParticleGenerator;
import binary404.fx_lib.proxy.ClientProxy;
import binary404.fx_lib.proxy.CommonProxy;
import binary404.fx_lib.proxy.NetworkHandler;

import net.minecraft.world.level.Level;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;

@Mod(FXLib.modid)
public class FXLib {
	
    public static FXLib instance;
    public static final String modid = "fx_lib";
    
	private final CommonProxy proxy;

    public FXLib() {
        instance = this;
        // DistExecutor runs the first supplier on the physical client and the second otherwise, so
        // getProxy returns a ClientProxy only on the client.
        proxy = DistExecutor.unsafeRunForDist(
                () -> ClientProxy::new,
                () -> CommonProxy::new
        );
        proxy.init();
        NetworkHandler.register();
    }
    
    public static void addGenericEffect(Level world, double tx, double ty, double tz, double mX, double mY, double mZ, ParticleGenerator part, int delay) {
    	getProxy().addGenericEffect(world, tx, ty, tz, mX, mY, mZ, part, delay);
    }

    public static CommonProxy getProxy() {
        return instance.proxy;
    }
}
