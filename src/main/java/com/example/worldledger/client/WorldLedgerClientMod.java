/*
 * Client-only entry point that holds the synced copy of the ledger and routes client events. M
 * presses are drained each client tick to open WorldLedgerScreen, and the compass overlay is drawn
 * after every GUI frame. The two payload handlers, reached through the lambdas in WorldLedgerMod,
 * either replace the memory list or open the screen.
 */
package com.example.worldledger.client;

import com.example.worldledger.client.hud.LedgerCompassOverlay;
import com.example.worldledger.client.screen.WorldLedgerScreen;
import com.example.worldledger.memory.MemoryEntry;
import com.example.worldledger.network.OpenLedgerScreenPayload;
import com.example.worldledger.network.SyncMemoriesPayload;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.lwjgl.glfw.GLFW;

@Mod(value = "worldledger", dist = Dist.CLIENT)
public class WorldLedgerClientMod {
    private static final Gson GSON = new Gson();
    // The local player's ledger as last synced by the server, newest first.
    public static final List<MemoryEntry> clientMemories = new ArrayList<>();
    /**
     * The name and category strings are translation keys for the controls menu.
     */
    public static final KeyMapping OPEN_LEDGER_KEY = new KeyMapping("key.worldledger.open", GLFW.GLFW_KEY_M, "key.categories.worldledger");

    public WorldLedgerClientMod(IEventBus modEventBus) {
        modEventBus.addListener(RegisterKeyMappingsEvent.class, event -> event.register(OPEN_LEDGER_KEY));
        NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, event -> {
            while (OPEN_LEDGER_KEY.consumeClick()) Minecraft.getInstance().setScreen(new WorldLedgerScreen());
        });
        NeoForge.EVENT_BUS.addListener(RenderGuiEvent.Post.class, event -> LedgerCompassOverlay.render(event.getGuiGraphics()));
    }

    public static void handleSync(SyncMemoriesPayload payload, IPayloadContext context) {
        // The list is replaced rather than merged, so memories deleted on the server also vanish
        // here.
        clientMemories.clear();
        // The anonymous TypeToken keeps the generic List<MemoryEntry> type, so Gson builds
        // MemoryEntry objects instead of maps.
        clientMemories.addAll(GSON.fromJson(payload.memoriesJson(), new TypeToken<List<MemoryEntry>>(){}.getType()));
    }

    public static void handleOpenScreen(OpenLedgerScreenPayload payload, IPayloadContext context) {
        // The payload has no fields. LedgerBookItem sends a fresh sync just before it, so
        // clientMemories is already current when the screen opens.
        Minecraft.getInstance().setScreen(new WorldLedgerScreen());
    }
}
