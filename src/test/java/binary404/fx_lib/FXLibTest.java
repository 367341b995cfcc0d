/*
 * Brings up a client as the host would and checks that the mod's proxy follows
 * FMLEnvironment.dist. The other test classes start their clients and advance ticks through its
 * two static helpers.
 */
package binary404.fx_lib;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import binary404.fx_lib.fx.effects.EffectHandler;
import binary404.fx_lib.fx.effects.beam.BeamRenderingHandler;
import binary404.fx_lib.proxy.ClientProxy;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.junit.jupiter.api.Test;

public class FXLibTest {

    // The host's part of a client start, then a tick that drops the sources of earlier tests
    public static Minecraft startClient() {
        FMLEnvironment.dist = Dist.CLIENT;
        Minecraft mc = new Minecraft();
        // Each call builds the mod again, so its proxy matches the dist set just above.
        new FXLib();
        MinecraftForge.EVENT_BUS.register(EffectHandler.class);
        MinecraftForge.EVENT_BUS.register(BeamRenderingHandler.class);
        EffectHandler.cleanUp();
        mc.tick();
        return mc;
    }

    public static void tick(Minecraft mc, int ticks) {
        for (int i = 0; i < ticks; i++) {
            mc.tick();
        }
    }

    @Test
    void proxyFollowsTheSide() {
        startClient();
        assertInstanceOf(ClientProxy.class, FXLib.getProxy());
        // The dist stays at DEDICATED_SERVER afterwards until the next startClient sets it back.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        new FXLib();
        assertFalse(FXLib.getProxy() instanceof ClientProxy);
    }
}
