/* Stand-in for Minecraft's FriendlyByteBuf (host): a netty buffer that also carries values written with a codec, as JSON. */
package net.minecraft.network;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf extends UnpooledHeapByteBuf {
    public FriendlyByteBuf() {
        super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
    }

    public <T> void m_272073_(Codec<T> codec, T value) {
        byte[] json = codec.encode(value).toString().getBytes(StandardCharsets.UTF_8);
        writeInt(json.length);
        writeBytes(json);
    }

    public <T> T m_271872_(Codec<T> codec) {
        byte[] json = new byte[readInt()];
        readBytes(json);
        return codec.decode(JsonParser.parseString(new String(json, StandardCharsets.UTF_8)));
    }
}
