/*
 * Generic effect sent to clients, which spawn it in their own level.
 */
package binary404.fx_lib.proxy;

import binary404.fx_lib.FXLib;
import binary404.fx_lib.fx.ParticleGenerator;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record PacketGenericEffect(double x, double y, double z, double mX, double mY, double mZ, ParticleGenerator part, int delay) {

    /**
     * Writes six doubles, then the generator through its CODEC, then the delay. Decode reads them
     * in that order.
     */
    public static void encode(PacketGenericEffect msg, FriendlyByteBuf buf) {
        buf.writeDouble(msg.x);
        buf.writeDouble(msg.y);
        buf.writeDouble(msg.z);
        buf.writeDouble(msg.mX);
        buf.writeDouble(msg.mY);
        buf.writeDouble(msg.mZ);
        // Only what ParticleGenerator.CODEC carries arrives. ParticlesTest shows a custom motion
        // controller does not, so the client particle moves as STATIC does.
        buf.m_272073_(ParticleGenerator.CODEC, msg.part);
        buf.writeInt(msg.delay);
    }

    public static PacketGenericEffect decode(FriendlyByteBuf buf) {
        // Java evaluates the arguments left to right, so each read meets the value written at the
        // same place.
        return new PacketGenericEffect(buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(),
                buf.m_271872_(ParticleGenerator.CODEC), buf.readInt());
    }

    public static void handle(PacketGenericEffect msg, Supplier<NetworkEvent.Context> ctx) {
        // Queued onto the client's main thread. There the client level makes ClientProxy schedule
        // the effect with the sent delay.
        ctx.get().enqueueWork(() -> FXLib.addGenericEffect(Minecraft.m_91087_().f_91073_, msg.x, msg.y, msg.z, msg.mX, msg.mY, msg.mZ, msg.part, msg.delay));
        ctx.get().setPacketHandled(true);
    }
}
