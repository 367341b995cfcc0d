/* Stand-in for Minecraft's Level (host): a world's side, dimension, random source and game time. */
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(new ResourceLocation("overworld"));
    public final boolean f_46443_;
    public final RandomSource f_46441_ = new RandomSource();
    /**
     * The stub client's tick advances this directly, while Minecraft keeps game time in level
     * data.
     */
    public long gameTime;
    private final ResourceKey<Level> dimension;

    protected Level(boolean clientSide, ResourceKey<Level> dimension) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public long m_46467_() {
        return gameTime;
    }
}
