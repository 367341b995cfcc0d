/* Stand-in for Minecraft's RenderType (host): a named render state whose setup and clear run around its draw. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;

public abstract class RenderType {
    private final String name;
    private final Runnable setupState;
    private final Runnable clearState;

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload,
            Runnable setupState, Runnable clearState) {
        this.name = name;
        this.setupState = setupState;
        this.clearState = clearState;
    }

    public void setupRenderState() {
        setupState.run();
    }

    public void clearRenderState() {
        clearState.run();
    }

    @Override
    public String toString() {
        return name;
    }
}
