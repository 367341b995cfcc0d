/*
 * Tests how a ParticleGenerator's settings become an FXGeneric: spawning with a delay on the
 * client or through the server channel, copying settings, interpolating colour and scale keys,
 * picking texture frames, and setting blend and depth by layer. drawAfter spawns one particle at
 * (1, 2, 3), ticks it and returns its single recorded draw.
 */
package binary404.fx_lib.fx.particles;

import static binary404.fx_lib.FXLibTest.tick;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import binary404.fx_lib.FXLib;
import binary404.fx_lib.FXLibTest;
import binary404.fx_lib.fx.ParticleGenerator;
import binary404.fx_lib.util.Vector3;

import com.mojang.blaze3d.vertex.BufferBuilder;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

class ParticlesTest {

    static final ResourceLocation TEXTURE = new ResourceLocation("fx_lib:test");
    /**
     * JUnit makes a new instance for each test, so each test starts its own client.
     */
    final Minecraft mc = FXLibTest.startClient();

    FXGeneric first() {
        return (FXGeneric) mc.f_91061_.particles.get(0);
    }

    // The draw of one particle alone, ticked and rendered
    BufferBuilder.Draw drawAfter(ParticleGenerator part, int ticks) {
        // Clearing first keeps earlier particles out of the frame, so draw 0 belongs to this
        // particle.
        mc.f_91061_.particles.clear();
        ParticleDispatcher.addFX(part, 1, 2, 3, 0, 0, 0);
        tick(mc, ticks);
        // DRAWS is static, so draws of earlier frames are dropped before rendering.
        BufferBuilder.DRAWS.clear();
        mc.render(0);
        assertEquals(4, BufferBuilder.DRAWS.get(0).vertices().size());
        return BufferBuilder.DRAWS.get(0);
    }

    @Test
    void clientEffectSpawnsAfterItsDelayAndLivesItsLifetime() {
        // Delay 2: nothing after the first tick, the particle after the second.
        FXLib.addGenericEffect(mc.f_91073_, 1, 2, 3, 0, 0, 0, new ParticleGenerator(TEXTURE, 5).setGrid(4).setLayer(2), 2);
        tick(mc, 1);
        assertTrue(mc.f_91061_.particles.isEmpty());
        tick(mc, 1);
        Vector3 pos = first().getPosition();
        assertEquals(List.of(1.0, 2.0, 3.0, TEXTURE, 4, 2), List.of(pos.getX(), pos.getY(), pos.getZ(), first().location, first().gridSize, first().layer));
        // Given 5, it is still alive 5 ticks after spawning and removed on the 6th.
        tick(mc, 5);
        assertEquals(1, mc.f_91061_.particles.size());
        tick(mc, 1);
        assertTrue(mc.f_91061_.particles.isEmpty());
    }

    @Test
    void serverEffectReachesTheClientThroughTheChannel() {
        ParticleGenerator part = new ParticleGenerator(TEXTURE, 8).setLayer(1).setSlowDown(0.5)
                .setColor(List.of(0.1f, 0.2f), List.of(0.3f), List.of(0.4f), List.of(1f, 0f)).setMotionController((fx, motion) -> new Vector3());
        // A server level sends the effect through the channel. With delay 1 it spawns after one
        // client tick.
        FXLib.addGenericEffect(new ServerLevel(Level.OVERWORLD), 1, 2, 3, 0.2, 0, 0, part, 1);
        tick(mc, 1);
        FXGeneric fx = first();
        assertEquals(List.of(TEXTURE, 1), List.of(fx.location, fx.layer));
        assertArrayEquals(new float[]{0.1f, 0.2f, 1f, 0f}, new float[]{fx.rKeys[0], fx.rKeys[1], fx.alphaKeys[0], fx.alphaKeys[1]});
        // The codec leaves the motion controller out: the particle slows down as STATIC does
        tick(mc, 1);
        // STATIC multiplies by the slow-down, 0.2 times 0.5 = 0.1, where the generator's own
        // controller would have zeroed it.
        assertEquals(0.1, fx.getMotionVec().getX(), 1e-9);
    }

    @Test
    void settingsReachTheParticleAndCopiesStayApart() {
        ParticleGenerator part = new ParticleGenerator(TEXTURE, 10).setScale(1f, 2f).setRotation(0.5f, 90).setLoop(true)
                .setParticle(2, 4, 3).setSlowDown(1).setGrav(1).setMotionController((fx, motion) -> motion.multiply(2));
        // Changing the copy must leave part as it was: scale key 2, loop on, frames 2, 4, 3.
        part.copy().setScale(3f).setGrid(4).setLoop(false).setParticle(0, 1, 1);
        ParticleDispatcher.addFX(part, 0, 0, 0, 0, 0, 0);
        FXGeneric fx = first();
        // The rotation speed is given in degrees and arrives in radians.
        assertEquals(List.of(2f, true, 2, 4, 3, 1.0, (float) Math.toRadians(90)),
                List.of(fx.scaleKeys[1], fx.loop, fx.startParticle, fx.numParticles, fx.particleInc, fx.slowDown, fx.rotationSpeed));
        fx.m_5989_();
        // Gravity pulls the motion down by 0.04, then the generator's controller doubles it
        assertEquals(-0.08, fx.getMotionVec().getY(), 1e-9);
    }

    @Test
    void keysAreInterpolatedAtMidLife() {
        // Halfway through a life of 10, each key list is read at its middle. Two keys average (red
        // 0 to 1 gives 0.5), three land on the middle key (blue 0.5), and scale 1 to 3 gives 2.
        BufferBuilder.Draw draw = drawAfter(new ParticleGenerator(TEXTURE, 10).setScale(1f, 3f)
                .setColor(List.of(0f, 1f), List.of(1f), List.of(1f, 0.5f, 0f), List.of(1f, 0f)), 5);
        BufferBuilder.Vertex vertex = draw.vertices().get(0);
        // A quad of half-size 2 around x = 1
        assertArrayEquals(new float[]{0.5f, 1f, 0.5f, 0.5f, -1}, new float[]{vertex.r, vertex.g, vertex.b, vertex.a, vertex.position.x}, 1e-4f);
        assertEquals(TEXTURE, draw.texture());
    }

    @Test
    void framesComeFromTheGrid() {
        ParticleGenerator part = new ParticleGenerator(TEXTURE, 10).setGrid(2).setParticle(0, 4, 1);
        // Age 5 of 10: looping shows frame 5 % 4 = 1, once through shows frame 4 * 5 / 10 = 2
        for (boolean loop : new boolean[]{true, false}) {
            List<BufferBuilder.Vertex> quad = drawAfter(part.copy().setLoop(loop), 5).vertices();
            // Vertex 2 holds the frame's lowest u and v in a 2 by 2 grid of half-size cells. Frame
            // 1 sits at column 1 of row 0, (0.5, 0), and frame 2 at column 0 of row 1, (0, 0.5).
            assertEquals(loop ? List.of(0.5f, 0f) : List.of(0f, 0.5f), List.of(quad.get(2).u, quad.get(2).v));
        }
    }

    @Test
    void layerSetsBlendAndDepth() {
        for (int layer = 0; layer < 4; layer++) {
            BufferBuilder.Draw draw = drawAfter(new ParticleGenerator(TEXTURE, 10).setLayer(layer), 1);
            // Even layers add (GL_ONE) and odd ones blend over (GL_ONE_MINUS_SRC_ALPHA). Layers 0
            // and 1 keep the depth test, 2 and 3 turn it off, and none writes depth.
            assertEquals(List.of(GL11.GL_SRC_ALPHA, layer % 2 == 0 ? GL11.GL_ONE : GL11.GL_ONE_MINUS_SRC_ALPHA, layer < 2, false),
                    List.of(draw.blendSource(), draw.blendDestination(), draw.depthTest(), draw.depthMask()));
        }
        // The layer 3 particle leaves the depth test on for the next one in the same frame
        ParticleDispatcher.addFX(new ParticleGenerator(TEXTURE, 10), 1, 2, 3, 0, 0, 0);
        tick(mc, 1);
        BufferBuilder.DRAWS.clear();
        mc.render(0);
        assertTrue(BufferBuilder.DRAWS.get(1).depthTest());
    }
}
