// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.gui.components;

import java.util.function.UnaryOperator;

import net.minecraft.network.chat.Component;

public abstract class Button extends AbstractWidget {
    protected static final UnaryOperator<Component> DEFAULT_NARRATION = message -> message;
    private final OnPress onPress;

    /**
     * Drops the narration function, which Minecraft's Button keeps for narration.
     */
    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, UnaryOperator<Component> createNarration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override
    public void onClick(double mouseX, double mouseY) { onPress.onPress(this); }

    public interface OnPress {
        void onPress(Button button);
    }
}
