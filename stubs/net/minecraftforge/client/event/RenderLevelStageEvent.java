/* Stand-in for Forge's RenderLevelStageEvent (host): posted after each stage of a frame's level rendering. */
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

public class RenderLevelStageEvent {
    private final Stage stage;
    private final PoseStack poseStack;
    private final float partialTick;

    public RenderLevelStageEvent(Stage stage, PoseStack poseStack, float partialTick) {
        this.stage = stage;
        this.poseStack = poseStack;
        this.partialTick = partialTick;
    }

    public Stage getStage() {
        return stage;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public float getPartialTick() {
        return partialTick;
    }

    /**
     * Only one stage here, while Forge's event defines many, from sky to weather.
     */
    public enum Stage {
        AFTER_PARTICLES
    }
}
