// Stand-in for Minecraft 1.21.1: a heap buffer; a string is its UTF-8 byte count and bytes, refused past the cap in characters.
package net.minecraft.network;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf extends UnpooledHeapByteBuf {
    public FriendlyByteBuf() { super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE); }

    public FriendlyByteBuf writeUtf(String string) { return writeUtf(string, 32767); }

    public FriendlyByteBuf writeUtf(String string, int maxLength) {
        if (string.length() > maxLength) throw new IllegalArgumentException("String too big (was " + string.length() + " characters, max " + maxLength + ")");
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String readUtf() { return readUtf(32767); }

    public String readUtf(int maxLength) {
        int byteCount = readInt();
        if (byteCount > maxLength * 3) throw new IllegalArgumentException("Encoded string too long: " + byteCount + " bytes");
        String string = readCharSequence(byteCount, StandardCharsets.UTF_8).toString();
        if (string.length() > maxLength) throw new IllegalArgumentException("String too long: " + string.length() + " characters");
        return string;
    }
}
