/*
 * Client proxy: runs scheduled tasks on the render thread at the end of the client tick they are due.
 */
package binary404.fx_lib.proxy;

import binary404.fx_lib.fx.ParticleGenerator;
import binary404.fx_lib.fx.particles.ParticleDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ClientProxy extends CommonProxy {

    // Tasks by the client tick they are due at; scheduleClient may be called from any thread
    private final NavigableMap<Integer, List<Runnable>> tasks = new TreeMap<>();
    private int clientTicks = 0;

    @Override
    public void init() {
        // Without this registration onClientTick gets no events and queued tasks never run.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void addGenericEffect(Level world, double x, double y, double z, double mX, double mY, double mZ, ParticleGenerator part, int delay) {
        // A level with f_46443_ set spawns here after the delay. Any other goes to CommonProxy,
        // which sends the effect to clients within 64 blocks.
        if (world.f_46443_) {
            scheduleClient(() -> ParticleDispatcher.addFX(part, x, y, z, mX, mY, mZ), delay);
        } else {
            super.addGenericEffect(world, x, y, z, mX, mY, mZ, part, delay);
        }
    }

    @Override
    public void scheduleClient(Runnable task, int delay) {
        synchronized (tasks) {
            // Keyed by the count it is due at: at count 7, delay 2 gives key 9, run two ticks
            // later. A negative delay gives a key already passed, run at the next tick.
            tasks.computeIfAbsent(clientTicks + delay, tick -> new ArrayList<>()).add(task);
        }
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            List<Runnable> due = new ArrayList<>();
            synchronized (tasks) {
                // Counting first, then taking all keys up to the new count inclusive, also catches
                // overdue ones. Clearing the view removes them from the map.
                Map<Integer, List<Runnable>> reached = tasks.headMap(++clientTicks, true);
                reached.values().forEach(due::addAll);
                reached.clear();
            }
            // Run outside the lock. A task that schedules with delay 0 lands on the current count
            // and runs at the next tick.
            due.forEach(Runnable::run);
        }
    }
}
