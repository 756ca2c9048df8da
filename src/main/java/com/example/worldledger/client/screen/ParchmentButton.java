/*
 * Custom button drawn as a one-pixel framed box with centred text, in place of the vanilla sprite.
 * Callers mark the active tab through setSelected.
 */
package com.example.worldledger.client.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

// A flat parchment tab: gold when selected, lighter when hovered, faded when inactive.
public class ParchmentButton extends Button {
    private boolean selected = false;

    public ParchmentButton(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message, onPress, DEFAULT_NARRATION);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Precedence is inactive, then selected, then hovered or focused, then plain, so an
        // inactive tab never shows gold.
        int fillColor = !this.active ? 0xFFD8CCB2 : selected ? 0xFFE8C872 : isHoveredOrFocused() ? 0xFFFAF7F0 : 0xFFE6DAC0;
        guiGraphics.fill(getX(), getY(), getX() + width, getY() + height, 0xFFB8A88A); // Border
        // The inner fill is inset by one pixel and covers the border colour everywhere except a
        // one-pixel frame.
        guiGraphics.fill(getX() + 1, getY() + 1, getX() + width - 1, getY() + height - 1, fillColor);
        Font font = Minecraft.getInstance().font;
        String text = getMessage().getString();
        // For a 60-wide, 20-high button with 30-px text, this draws at x+15, y+6. The final false
        // turns off the shadow.
        guiGraphics.drawString(font, text, getX() + (width - font.width(text)) / 2, getY() + (height - 8) / 2, this.active ? 0xFF140D05 : 0xFF8A7E6A, false);
    }
}
