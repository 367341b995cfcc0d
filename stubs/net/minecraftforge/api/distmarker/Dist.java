/* Stand-in for Forge's Dist (host): which physical side runs. */
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
