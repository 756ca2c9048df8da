// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private Component hint = Component.empty();
    private Consumer<String> responder = value -> {};

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public String getValue() { return value; }

    public void setValue(String value) {
        this.value = value;
        responder.accept(value);
    }

    public void setResponder(Consumer<String> responder) { this.responder = responder; }

    public void setHint(Component hint) { this.hint = hint; }

    /**
     * The colour, shadow and border setters do nothing here; in Minecraft they change how the box
     * is drawn.
     */
    public void setTextColor(int color) {}

    public void setTextShadow(boolean shadow) {}

    public void setBordered(boolean bordered) {}

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.drawString(Minecraft.getInstance().font, value.isEmpty() ? "§7" + hint.getString() : value, getX(), getY() + 3, 0xFF140D05, false);
    }
}
