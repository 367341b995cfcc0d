/* Stand-in for Minecraft's LocalPlayer (host): the client's own player. */
package net.minecraft.client.player;

import net.minecraft.world.entity.Entity;

public class LocalPlayer extends Entity {
}
