/*
 * The mod's network channel and its one message, the generic effect.
 */
package binary404.fx_lib.proxy;

import binary404.fx_lib.FXLib;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {

    private static final String PROTOCOL_VERSION = "1";
    /**
     * Null until register() runs. CommonProxy sends on it, so register must come first.
     */
    public static SimpleChannel INSTANCE;

    public static void register() {
        // Each side accepts the other only if it reports exactly version "1".
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation(FXLib.modid + ":main"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
        // Message id 0. Encode and decode must mirror each other.
        INSTANCE.registerMessage(0, PacketGenericEffect.class, PacketGenericEffect::encode, PacketGenericEffect::decode, PacketGenericEffect::handle);
    }
}
