/*
 * Client-side singleton that ticks every queued FXSource once per client tick, letting each
 * advance and spawn its particles and flagging those that report they can be removed. Clearing is
 * deferred through a flag, so the set is only emptied at the start of a tick and never
 * mid-iteration.
 */
package binary404.fx_lib.fx.effects;

import binary404.fx_lib.util.AlternatingSet;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class EffectHandler {

    private static final EffectHandler INSTANCE = new EffectHandler();

    /**
     * Set by cleanUp and consumed at the next tick, which empties all sources before anything else
     * runs.
     */
    private boolean cleanRequested = false;

    private boolean acceptsNewEffects = false;
    private final AlternatingSet<FXSource> sources = new AlternatingSet<>();

    private EffectHandler() {
    }

    public static EffectHandler getInstance() {
        return INSTANCE;
    }

    void tickEffects() throws IOException {
        if (cleanRequested) {
            this.sources.clear();
            cleanRequested = false;
        }

        Object viewer = Minecraft.m_91087_().m_91288_();
        if (viewer == null) {
            viewer = Minecraft.m_91087_().f_91074_;
        }

        // With neither lookup yielding an object, a clear is requested and no source is ticked
        // this round.
        if (viewer == null) {
            cleanUp();
            return;
        }

        this.acceptsNewEffects = false;
        this.sources.forEach(src -> {
        	src.tick();
            src.tickSpawnFX();
            if (src.canRemove()) {
                src.flagAsRemoved();
                return false;
            }
            return true;
        });
        this.acceptsNewEffects = true;
    }

    void queueSource(FXSource source) {
        this.sources.add(source);
    }

    public static void cleanUp() {
        getInstance().cleanRequested = true;

    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        // Work runs only in the END phase, once per client tick; an IOException from tickEffects
        // is discarded.
        if (event.phase == TickEvent.Phase.END) {
            try {
                getInstance().tickEffects();
            } catch (IOException ignored) {
            }
        }
    }
}
