/*
 * Stand-in for Minecraft's client (host), in a world with its player. Making it makes the current
 * thread the render thread. tick() runs one client tick and render(partialTick) one frame.
 */
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;
    public ClientLevel f_91073_ = new ClientLevel(Level.OVERWORLD);
    public LocalPlayer f_91074_ = new LocalPlayer();
    public Entity cameraEntity = f_91074_;
    public boolean pause;
    public final ParticleEngine f_91061_ = new ParticleEngine();
    public final GameRenderer f_91063_ = new GameRenderer();
    private final RenderBuffers renderBuffers = new RenderBuffers();

    public Minecraft() {
        instance = this;
        Thread.currentThread().setName("Render thread");
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public Entity m_91288_() {
        return cameraEntity;
    }

    public boolean m_91104_() {
        return pause;
    }

    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (!pause) {
            f_91061_.tick();
            f_91073_.gameTime++;
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * Renders only particles and posts only the AFTER_PARTICLES stage, with a fresh identity pose
     * stack, while Minecraft renders the whole level and passes the frame's camera rotation.
     */
    public void render(float partialTick) {
        f_91061_.render(f_91063_.m_109153_(), partialTick);
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, new PoseStack(), partialTick));
    }
}
