/*
 * Beam quads in the beam texture, blended additively or translucently, leaving the depth buffer unwritten.
 */
package binary404.fx_lib.fx.effects.beam;

import binary404.fx_lib.FXLib;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class BeamRenderType extends RenderType {

    private static final ResourceLocation TEXTURE = new ResourceLocation(FXLib.modid + ":textures/effect/beam.png");

    /**
     * Tested as the first and wider pass: it adds its colour onto the frame (destination factor
     * GL_ONE), and BEAM_MAIN then blends over it with ordinary alpha.
     */
    public static final RenderType BEAM_ADDITIVE = new BeamRenderType("fx_lib:beam_additive", GL11.GL_ONE);
    public static final RenderType BEAM_MAIN = new BeamRenderType("fx_lib:beam_main", GL11.GL_ONE_MINUS_SRC_ALPHA);

    private BeamRenderType(String name, int blendDestination) {
        // Neither affects crumbling nor sorts on upload. The first lambda sets the state before
        // each batch and the second restores it after.
        super(name, DefaultVertexFormat.f_85820_, VertexFormat.Mode.QUADS, 256, false, false, () -> {
            RenderSystem.m_157427_(GameRenderer::m_172835_);
            RenderSystem.m_157456_(0, TEXTURE);
            RenderSystem.m_69478_();
            RenderSystem.m_69405_(GL11.GL_SRC_ALPHA, blendDestination);
            // Depth writes are off, so a beam does not hide what is drawn behind it later in the
            // frame.
            RenderSystem.m_69458_(false);
        }, () -> {
            // Restores the depth mask and the usual alpha blend before turning blending off, so
            // later draws do not inherit the additive factor.
            RenderSystem.m_69458_(true);
            RenderSystem.m_69405_(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            RenderSystem.m_69461_();
        });
    }
}
