/*
 * Entry point for starting an FXSource: it gates on client state, moves the call onto the render
 * thread if needed, then queues the source with EffectHandler.
 */
package binary404.fx_lib.fx.effects;

import binary404.fx_lib.FXLib;

import net.minecraft.client.Minecraft;

public final class EffectRegistrar {

    public static void register(FXSource source) {

        if (Minecraft.m_91087_().m_91104_() || Minecraft.m_91087_().f_91074_ == null) {
            return;
        }

        // Sources may only be queued from the render thread; retry later from there
        if (!Thread.currentThread().getName().contains("Render thread")) {
            FXLib.getProxy().scheduleClient(() -> register(source), 100);
            return;
        }

        EffectHandler.getInstance().queueSource(source);
    }
}
