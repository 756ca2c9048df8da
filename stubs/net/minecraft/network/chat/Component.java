// Stand-in for Minecraft 1.21.1: plain text; styles are dropped and a translatable shows its key.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String getString) {
    public static Component literal(String text) { return new Component(text); }

    public static Component translatable(String key) { return new Component(key); }

    public static Component empty() { return new Component(""); }

    public Component withStyle(ChatFormatting... formats) { return this; }
}
