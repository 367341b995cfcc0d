/*
 * Draws each queued FXBeam as a flat textured quad from its start point to its target, once the
 * particle stage has ended. On the AFTER_PARTICLES stage, renderBeams walks the static queue
 * twice. The first pass writes a wider quad into the additive beam render type and the second a
 * narrower one into the main type; each buffer is ended after its pass, and then the queue is
 * emptied. FXBeam fills the queue from its own render call, so a beam shows only in frames where
 * the particle engine rendered it. drawBeam turns a beam into endpoint vectors and a
 * perpendicular, and renderCurrentTextureAroundAxis emits the four vertices.
 */
package binary404.fx_lib.fx.effects.beam;

import binary404.fx_lib.FXLib;
import binary404.fx_lib.util.Vector3;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.awt.Color;
import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = FXLib.modid)
public class BeamRenderingHandler {

    // Beams queued by FXBeam during particle rendering, drawn and cleared after the particle stage
    public static final Deque<FXBeam> queuedBeams = new ArrayDeque<>();

    @SubscribeEvent
    public static void renderBeams(RenderLevelStageEvent event) {
        // Other stages pass through untouched.
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_PARTICLES) {
            Minecraft mc = Minecraft.m_91087_();
            MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
            PoseStack stack = event.getPoseStack();

            stack.m_85836_();
            // Both passes use alpha 200. The additive pass uses width 0.04 (a quad 0.08 wide) and
            // the main pass 0.025 (0.05 wide), so the additive quad reaches past the main one on
            // both sides.
            VertexConsumer builder = buffers.m_6299_(BeamRenderType.BEAM_ADDITIVE);

            for (FXBeam beam : queuedBeams) {
                stack.m_85836_();
                drawBeam(builder, stack, beam, event.getPartialTick(), 0.04, 200);
                stack.m_85849_();
            }

            // The additive buffer is ended before the main render type is requested, so its
            // vertices are finished before the second pass writes.
            buffers.m_109912_(BeamRenderType.BEAM_ADDITIVE);

            builder = buffers.m_6299_(BeamRenderType.BEAM_MAIN);

            for (FXBeam beam : queuedBeams) {
                stack.m_85836_();
                drawBeam(builder, stack, beam, event.getPartialTick(), 0.025, 200);
                stack.m_85849_();
            }
            // Clearing only after both passes lets each beam be drawn in both render types; a beam
            // that is not queued again next frame is not drawn.
            queuedBeams.clear();
            stack.m_85849_();
            buffers.m_109912_(BeamRenderType.BEAM_MAIN);
        }
    }

    private static void drawBeam(VertexConsumer builder, PoseStack stack, FXBeam beam, float partialTicks, double width, int alpha) {
        Vector3 renderOffset = getStandardTranslationRemovalVector(partialTicks);
        Vector3 to = new Vector3(beam.getTargetX(), beam.getTargetY(), beam.getTargetZ());
        Vector3 from = new Vector3(beam.getX(), beam.getY(), beam.getZ());
        // aim runs from start to target; aimPerp is a unit vector at right angles to it, which is
        // turned again before the quad is widened along it.
        Vector3 aim = to.clone().subtract(from);
        Vector3 aimPerp = aim.clone().perpendicular().normalize();


        float diffY = (float) (beam.getTargetY() - beam.getY());

        // Colour is red for every beam; besides its endpoints, brightness is the only per-beam
        // input to the quad.
        Color c = Color.RED;

        // A 90 degree turn of aimPerp about the aim axis sets the direction the quad's width lies
        // along.
        renderCurrentTextureAroundAxis(builder, stack, renderOffset, aimPerp, aim, to, from, Math.toRadians(90), c.getRed(), c.getGreen(), c.getBlue(), alpha, diffY, beam.getBrightness(), width);
    }

    /**
     * Emits one quad of four vertices: target minus and plus the width offset, then source plus
     * and minus, each shifted by subtracting renderOffset. U runs 0 to 1 across the width; V is v
     * at the target end and v + diffY at the source end, so a beam rising 6 blocks after 100 game
     * ticks spans V 4.0 to 10.0. A level beam has diffY 0, so both ends get the same V.
     */
    private static void renderCurrentTextureAroundAxis(VertexConsumer builder, PoseStack stack, Vector3 renderOffset, Vector3 aimPerp, Vector3 aim, Vector3 to, Vector3 from, double angle, int r, int g, int b, int a, float diffY, int brightness, double width) {
        Vector3 perp = aimPerp.clone().rotate(angle, aim).normalize();
        Vector3 perpTo = perp.clone().multiply(width);
        Vector3 perpFrom = perp.multiply(width);

        // Texture V scrolls with game time
        double v = Minecraft.m_91087_().f_91073_.m_46467_() * 0.04;
        double v1 = v + diffY;
        Matrix4f matr = stack.m_85850_().m_252922_();

        Vector3 vec = to.clone().add(perpTo.clone().multiply(-1)).subtract(renderOffset);

        vec.drawPos(matr, builder).m_6122_(r, g, b, a).m_7421_(0, (float) v).m_85969_(brightness).m_5752_();

        vec = to.clone().add(perpTo).subtract(renderOffset);
        vec.drawPos(matr, builder).m_6122_(r, g, b, a).m_7421_(1, (float) v).m_85969_(brightness).m_5752_();

        vec = from.clone().add(perpFrom).subtract(renderOffset);
        vec.drawPos(matr, builder).m_6122_(r, g, b, a).m_7421_(1, (float) v1).m_85969_(brightness).m_5752_();

        vec = from.clone().add(perpFrom.clone().multiply(-1)).subtract(renderOffset);
        vec.drawPos(matr, builder).m_6122_(r, g, b, a).m_7421_(0, (float) v1).m_85969_(brightness).m_5752_();
    }

    /**
     * Wraps the Vec3 read through the client's renderer as a Vector3; every beam vertex subtracts
     * it.
     */
    private static Vector3 getStandardTranslationRemovalVector(float partialTicks) {
        Vec3 view = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
        return new Vector3(view);
    }
}
