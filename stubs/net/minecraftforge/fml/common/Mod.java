/* Stand-in for Forge's @Mod (host): marks the mod class that Forge constructs, and classes whose static listeners it registers. */
package net.minecraftforge.fml.common;

import net.minecraftforge.api.distmarker.Dist;

public @interface Mod {
    String value();

    @interface EventBusSubscriber {
        Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

        String modid() default "";
    }
}
