/*
 * Stand-in for Forge's SimpleChannel (host): send encodes the message into a FriendlyByteBuf, decodes
 * it and hands it to its registered handler, as the one in-process client receiving it.
 */
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    /**
     * The index is dropped, while Forge writes it as the packet's discriminator.
     */
    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        messages.put(messageType, new Message<>(encoder, decoder, messageConsumer));
    }

    /**
     * The target is ignored, while Forge delivers only to the players it selects.
     */
    @SuppressWarnings("unchecked")
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        ((Message<MSG>) messages.get(message.getClass())).deliver(message);
    }

    private record Message<MSG>(BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
            BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        void deliver(MSG message) {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            encoder.accept(message, buf);
            NetworkEvent.Context context = new NetworkEvent.Context();
            handler.accept(decoder.apply(buf), () -> context);
        }
    }
}
