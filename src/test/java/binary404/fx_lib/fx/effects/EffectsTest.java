/*
 * Tests the effect side: when EffectRegistrar accepts a source, how long EffectHandler ticks it,
 * where an orbital source spawns, how a beam is drawn, and how AlternatingSet defers additions.
 * CountingSource counts spawn calls without making particles, so ticks can be checked without
 * drawing.
 */
package binary404.fx_lib.fx.effects;

import static binary404.fx_lib.FXLibTest.tick;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import binary404.fx_lib.FXLibTest;
import binary404.fx_lib.fx.ParticleGenerator;
import binary404.fx_lib.fx.effects.beam.BeamRenderingHandler;
import binary404.fx_lib.fx.effects.beam.FXBeam;
import binary404.fx_lib.fx.effects.function.FXMotionController;
import binary404.fx_lib.fx.particles.FXGeneric;
import binary404.fx_lib.util.AlternatingSet;
import binary404.fx_lib.util.Vector3;

import com.mojang.blaze3d.vertex.BufferBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

class EffectsTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets a fresh client and an
     * emptied handler.
     */
    final Minecraft mc = FXLibTest.startClient();

    static class CountingSource extends FXSource {
        int spawns;

        CountingSource(int lifetime) {
            super(new Vector3());
            this.lifetime = lifetime;
        }

        @Override
        public void tickSpawnFX() {
            spawns++;
        }
    }

    @Test
    void registrationWaitsOffTheRenderThreadAndIsIgnoredWhilePausedOrAlone() throws InterruptedException {
        CountingSource late = new CountingSource(1000), paused = new CountingSource(1000), alone = new CountingSource(1000);
        // Registered from a thread other than the test's own, and joined so the call has returned
        // before any tick.
        Thread thread = new Thread(() -> EffectRegistrar.register(late));
        thread.start();
        thread.join();
        // Pause and player are set back right after, so only the registration call sees them.
        mc.pause = true;
        EffectRegistrar.register(paused);
        mc.pause = false;
        LocalPlayer player = mc.f_91074_;
        mc.f_91074_ = null;
        EffectRegistrar.register(alone);
        mc.f_91074_ = player;
        // The late source shows up only after about 100 ticks: no spawns in the first 99, some by
        // tick 101.
        tick(mc, 99);
        assertEquals(0, late.spawns + paused.spawns + alone.spawns);
        tick(mc, 2);
        assertTrue(late.spawns > 0);
    }

    @Test
    void sourcesAreTickedUntilRemovableAndEmptiedByCleanUpOrNoViewer() {
        CountingSource source = new CountingSource(3), kept = new CountingSource(1000), unseen = new CountingSource(1000);
        EffectRegistrar.register(source);
        EffectRegistrar.register(kept);
        tick(mc, 5);
        // A lifetime of 3 gives exactly 3 spawns and the removed flag over 5 ticks, while the
        // long-lived source spawns once per tick.
        assertEquals(List.of(3, 5, true), List.of(source.spawns, kept.spawns, source.removed));
        EffectHandler.cleanUp();
        // After cleanUp the kept source spawns no more: still 5 after two more ticks.
        tick(mc, 2);
        assertEquals(5, kept.spawns);

        EffectRegistrar.register(unseen);
        mc.cameraEntity = null;
        mc.f_91074_ = null;
        // With neither camera entity nor player, this tick drops the source before it spawns. A
        // new player on the next tick does not bring it back.
        tick(mc, 1);
        mc.f_91074_ = new LocalPlayer();
        tick(mc, 1);
        assertEquals(0, unseen.spawns);
    }

    @Test
    void orbitalSourceSpawnsOnItsCircle() {
        Vector3 centre = new Vector3(5, 2, 5);
        EffectRegistrar.register(new ParticleOrbitalController(centre, new FXGen(new FXGen.ParticleComponent(
                new ParticleGenerator(new ResourceLocation("fx_lib:orbit"), 20), 1,
                (start, end, motion, pos) -> new Vector3(0, 0.1, 0), (pos, end, speed, motion) -> FXMotionController.STATIC))));
        List<Double> xs = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            tick(mc, 1);
            FXGeneric fx = (FXGeneric) mc.f_91061_.particles.get(i);
            Vector3 offset = fx.getPosition().subtract(centre);
            // Radius 1 in the plane square to the upright axis
            assertArrayEquals(new double[]{0, 1, 0.1}, new double[]{offset.getY(), Math.hypot(offset.getX(), offset.getZ()), fx.getMotionVec().getY()}, 1e-9);
            xs.add(offset.getX());
        }
        // Spawns are one fortieth of a turn (9 degrees) apart. At angle 0 the offset is (-1, 0,
        // 0), and one tick on x is about -0.988, well past the tolerance.
        assertNotEquals(xs.get(0), xs.get(1), 1e-3);
    }

    @Test
    void beamIsDrawnAfterTheParticlesInTwoPasses() {
        mc.f_91061_.m_107344_(new FXBeam(mc.f_91073_, new Vec3(0, 0, 0), new Vec3(0, 4, 0), 3, 0xF000F0));
        // DRAWS is static and shared by all tests, so it is emptied before the frame.
        BufferBuilder.DRAWS.clear();
        mc.render(0);
        assertEquals(List.of(List.of("fx_lib:beam_additive", GL11.GL_ONE, false), List.of("fx_lib:beam_main", GL11.GL_ONE_MINUS_SRC_ALPHA, false)),
                BufferBuilder.DRAWS.stream().map(draw -> List.of(draw.type(), draw.blendDestination(), draw.depthMask())).toList());
        for (int pass = 0; pass < 2; pass++) {
            List<BufferBuilder.Vertex> quad = BufferBuilder.DRAWS.get(pass).vertices();
            // From the end (y 4) to the start (y 0), as wide as its pass
            assertEquals(List.of(4, 4f, 0f), List.of(quad.size(), quad.get(0).position.y, quad.get(2).position.y));
            assertEquals(pass == 0 ? 0.08 : 0.05, quad.get(0).position.distance(quad.get(1).position), 1e-6);
        }
        // The frame leaves the beam queue empty. Four ticks later the beam, given 3, is gone from
        // the particle engine.
        assertTrue(BeamRenderingHandler.queuedBeams.isEmpty());
        tick(mc, 4);
        assertTrue(mc.f_91061_.particles.isEmpty());
    }

    @Test
    void alternatingSetKeepsWhatIsAddedDuringForEach() {
        AlternatingSet<String> set = new AlternatingSet<>();
        List<String> seen = new ArrayList<>();
        set.add("a");
        set.forEach(element -> {
            set.add("b");
            // List.add returns true, so "a" is kept. "b" waits in the second set and is not seen
            // in this pass.
            return seen.add(element);
        });
        set.forEach(seen::add);
        assertEquals(List.of("a", "a", "b"), seen);
    }
}
