/* Stand-in for Minecraft's ShaderInstance (host): a named shader. */
package net.minecraft.client.renderer;

public record ShaderInstance(String name) {
}
