// Stand-in for Minecraft 1.21.1: a string is its UTF-8 byte count and bytes, refused past the cap.
package net.minecraft.network;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf extends UnpooledHeapByteBuf {
    public FriendlyByteBuf() { super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE); }

    public FriendlyByteBuf writeUtf(String string) { return writeUtf(string, 32767); }

    public FriendlyByteBuf writeUtf(String string, int maxLength) {
        if (string.length() > maxLength) throw new IllegalArgumentException("String too long: " + string.length());
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        // Minecraft writes this count as a VarInt, not a four-byte int.
        writeInt(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String readUtf() { return readUtf(32767); }

    public String readUtf(int maxLength) {
        String string = readCharSequence(readInt(), StandardCharsets.UTF_8).toString();
        if (string.length() > maxLength) throw new IllegalArgumentException("String too long: " + string.length());
        return string;
    }
}
