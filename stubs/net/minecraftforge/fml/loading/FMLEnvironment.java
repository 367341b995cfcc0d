/* Stand-in for Forge's FMLEnvironment (host): the side this run is, set by whoever starts it. */
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}
