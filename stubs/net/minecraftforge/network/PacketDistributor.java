/* Stand-in for Forge's PacketDistributor (host): who a message is sent to. */
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Only NEAR here, while Forge also has PLAYER, ALL, DIMENSION and more.
 */
public class PacketDistributor<T> {
    public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(input.get());
    }

    public record TargetPoint(double x, double y, double z, double r2, ResourceKey<Level> dim) {
    }

    public record PacketTarget(Object target) {
    }
}
