/* Stand-in for Minecraft's ResourceLocation (host): a namespaced id, in "minecraft" when no namespace is given. */
package net.minecraft.resources;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

public class ResourceLocation {
    public static final Codec<ResourceLocation> f_135803_ = Codec.of(location -> new JsonPrimitive(location.toString()),
            json -> new ResourceLocation(json.getAsString()));
    private final String id;

    /**
     * Accepts any text, while Minecraft's rejects characters outside its allowed set with an
     * exception.
     */
    public ResourceLocation(String id) {
        this.id = id.contains(":") ? id : "minecraft:" + id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation location && id.equals(location.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
