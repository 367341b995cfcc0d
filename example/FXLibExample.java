/*
 * Runs fx_lib on the stand-in host in stubs/: the host's part first, then the calls a mod would make,
 * three client ticks and a frame; prints the particles alive and the draws made.
 */
import binary404.fx_lib.FXLib;
import binary404.fx_lib.fx.ParticleGenerator;
import binary404.fx_lib.fx.effects.EffectHandler;
import binary404.fx_lib.fx.effects.EffectRegistrar;
import binary404.fx_lib.fx.effects.FXGen;
import binary404.fx_lib.fx.effects.ParticleOrbitalController;
import binary404.fx_lib.fx.effects.beam.BeamRenderingHandler;
import binary404.fx_lib.fx.effects.beam.FXBeam;
import binary404.fx_lib.fx.effects.function.FXMotionController;
import binary404.fx_lib.util.Vector3;

import com.mojang.blaze3d.vertex.BufferBuilder;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Set before the mod is built: FXLibTest shows the proxy follows this value, and only CLIENT gives
 * the ClientProxy that spawns effects locally.
 */
public class FXLibExample {

    public static void main(String[] args) {
        FMLEnvironment.dist = Dist.CLIENT;
        Minecraft mc = new Minecraft();
        new FXLib();
        // Registered by class, so the bus calls their static handlers. EffectHandler ticks
        // registered sources such as the orbital one below, and BeamRenderingHandler draws beams
        // after the particles.
        MinecraftForge.EVENT_BUS.register(EffectHandler.class);
        MinecraftForge.EVENT_BUS.register(BeamRenderingHandler.class);

        // Lives 20 ticks, over which each colour key list and the scale pair are interpolated: red
        // goes from 1 to 0.2, alpha from 1 to 0 and size from 0.2 to 0.05. Layer 1 blends
        // translucently with the depth test on.
        ParticleGenerator spark = new ParticleGenerator(new ResourceLocation("fx_lib:textures/particle/spark.png"), 20)
                .setColor(List.of(1f, 0.2f), List.of(0.6f), List.of(0.1f), List.of(1f, 0f))
                .setScale(0.2f, 0.05f)
                .setLayer(1);
        // A client level with delay 0: the ClientProxy queues it and spawns it at the end of the
        // first client tick below.
        FXLib.addGenericEffect(mc.f_91073_, 0, 1, 0, 0, 0.05, 0, spark, 0);
        // A server level sends the effect through the network channel instead. The copy keeps the
        // added gravity off the shared spark.
        FXLib.addGenericEffect(new ServerLevel(Level.OVERWORLD), 2, 1, 0, 0, 0.05, 0, spark.copy().setGrav(0.5f), 1);
        // Spawns on a circle of radius 1 around (0, 2, 0) about the upright axis, each particle
        // moving up 0.02 and slowed as STATIC does.
        EffectRegistrar.register(new ParticleOrbitalController(new Vector3(0, 2, 0), new FXGen(new FXGen.ParticleComponent(spark.copy(), 1,
                (start, end, motion, pos) -> new Vector3(0, 0.02, 0), (pos, end, speed, motion) -> FXMotionController.STATIC))));
        // Beams go into the particle engine like other particles.
        mc.f_91061_.m_107344_(new FXBeam(mc.f_91073_, new Vec3(0, 0, 0), new Vec3(0, 5, 0), 10, 0xF000F0));

        for (int i = 0; i < 3; i++) {
            mc.tick();
        }
        mc.render(0);

        mc.f_91061_.particles.forEach(particle -> System.out.println("alive: " + particle.getClass().getSimpleName()));
        BufferBuilder.DRAWS.forEach(draw -> System.out.printf("draw: %s, texture %s, blend %d/%d, depth test %b, depth mask %b, %d vertices%n",
                draw.type(), draw.texture(), draw.blendSource(), draw.blendDestination(), draw.depthTest(), draw.depthMask(), draw.vertices().size()));
    }
}
