// Stand-in for Minecraft 1.21.1: 6 px per character; a colour code (§ and one character) takes none.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) { return text.replaceAll("§.?", "").length() * 6; }

    public String plainSubstrByWidth(String text, int maxWidth) {
        int end = 0;
        for (int width = 6; end < text.length() && (text.charAt(end) == '§' || width <= maxWidth); end++) {
            if (text.charAt(end) == '§') end++;
            else width += 6;
        }
        return text.substring(0, Math.min(end, text.length()));
    }
}
