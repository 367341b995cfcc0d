/* Stand-in for Minecraft's ResourceKey (host): the id of an entry of some kind, such as a dimension. */
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
