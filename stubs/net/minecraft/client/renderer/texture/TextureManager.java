/* Stand-in for Minecraft's TextureManager (host): the particle render types are handed it and use none of it. */
package net.minecraft.client.renderer.texture;

public class TextureManager {
}
