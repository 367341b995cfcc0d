/* Stand-in for Minecraft's DefaultVertexFormat (host): the vertex layouts the mod draws with. */
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85813_ = new VertexFormat("particle");
    public static final VertexFormat f_85820_ = new VertexFormat("position_color_tex_lightmap");
}
