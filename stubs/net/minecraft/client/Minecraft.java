// Stand-in for Minecraft 1.21.1: the client, at GUI scale 4 in 1920x1080; a frame is drawn into an image.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /**
     * Fixed scaled size; the real window derives it from pixel size and GUI scale.
     */
    private final Window window = new Window(480, 270);
    public final Font font = new Font();
    public final KeyboardHandler keyboardHandler = new KeyboardHandler();
    public LocalPlayer player;
    public Screen screen;
    public MinecraftServer singleplayerServer;

    public static Minecraft getInstance() { return INSTANCE; }

    public Window getWindow() { return window; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }

    /**
     * Posts only ClientTickEvent.Post; a real client tick also posts ClientTickEvent.Pre.
     */
    public void tick() { NeoForge.EVENT_BUS.post(new ClientTickEvent.Post()); }

    // One frame: the HUD, then the open screen.
    public GuiGraphics render() {
        GuiGraphics guiGraphics = new GuiGraphics(window.getGuiScaledWidth(), window.getGuiScaledHeight());
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(guiGraphics));
        if (screen != null) screen.render(guiGraphics, -1, -1, 0);
        return guiGraphics;
    }

    public record Window(int getGuiScaledWidth, int getGuiScaledHeight) {}

    public static class KeyboardHandler {
        private String clipboard = "";

        public String getClipboard() { return clipboard; }

        public void setClipboard(String text) { this.clipboard = text; }
    }
}
