/* Stand-in for Minecraft's MultiBufferSource (host): a builder per render type, drawn in that type's state when its batch ends. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> builders = new HashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return builders.computeIfAbsent(type, key -> new BufferBuilder());
        }

        public void m_109912_(RenderType type) {
            BufferBuilder builder = builders.remove(type);
            if (builder != null) {
                type.setupRenderState();
                builder.end(type.toString());
                type.clearRenderState();
            }
        }
    }
}
