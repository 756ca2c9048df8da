// Stand-in for Minecraft 1.21.1: counts presses of its key until consumed.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    // Filled by RegisterKeyMappingsEvent; only these hear key presses.
    public static final List<KeyMapping> REGISTERED = new ArrayList<>();
    private final int keyCode;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) { this.keyCode = keyCode; }

    public static void click(int keyCode) {
        REGISTERED.stream().filter(mapping -> mapping.keyCode == keyCode).forEach(mapping -> mapping.clickCount++);
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
