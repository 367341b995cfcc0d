/* Stand-in for Minecraft's VertexFormat (host): a vertex layout, named for reading. */
package com.mojang.blaze3d.vertex;

public record VertexFormat(String name) {
    public enum Mode {
        QUADS
    }
}
