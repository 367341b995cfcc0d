/* Stand-in for Minecraft's GameRenderer (host): the main camera and the shaders. */
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private static final ShaderInstance positionColorTexLightmapShader = new ShaderInstance("position_color_tex_lightmap");
    private final Camera mainCamera = new Camera();

    public Camera m_109153_() {
        return mainCamera;
    }

    public static ShaderInstance m_172835_() {
        return positionColorTexLightmapShader;
    }
}
