/*
 * Keeps each player's memory entries in a map keyed by UUID, loaded from and saved to a
 * pretty-printed JSON file inside the world folder. init must run on server start to choose that
 * file; until then load and save return without doing anything. The record helpers check a config
 * toggle, build an entry and pass it to addMemory, which filters nearby duplicate places, puts the
 * newest entry first, trims to the cap, flags the store dirty and resyncs the client. Changes only
 * set the dirty flag; the disk is written when save or saveIfDirty is called. syncPlayer sends the
 * player's whole list as JSON in a SyncMemoriesPayload.
 */
package com.example.worldledger.memory;

import com.example.worldledger.config.WorldLedgerConfig;
import com.example.worldledger.network.SyncMemoriesPayload;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.network.PacketDistributor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MemoryStore {
    private static final Logger LOGGER = LoggerFactory.getLogger("worldledger");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static File dataFile;
    /**
     * Each player's list is ordered newest first.
     */
    private static final Map<UUID, List<MemoryEntry>> PLAYER_MEMORIES = new ConcurrentHashMap<>();
    /**
     * Set by every change and cleared only after a save completes, so saveIfDirty retries after a
     * failed write.
     */
    private static boolean dirty = false;

    public static void init(MinecraftServer server) {
        File worldDir = server.getWorldPath(LevelResource.ROOT).toFile();
        File modDir = new File(worldDir, "worldledger");
        modDir.mkdirs();
        dataFile = new File(modDir, "memories.json");
        // Each world starts from its own file, or from nothing.
        PLAYER_MEMORIES.clear();
        load();
    }

    public static void load() {
        // A world with no file yet keeps the map that init just cleared, so every player starts
        // empty.
        if (dataFile == null || !dataFile.exists()) return;
        try (FileReader reader = new FileReader(dataFile)) {
            // The TypeToken keeps the generic types, so Gson builds UUID keys and MemoryEntry
            // lists instead of plain maps.
            Type type = new TypeToken<Map<UUID, List<MemoryEntry>>>(){}.getType();
            Map<UUID, List<MemoryEntry>> loaded = GSON.fromJson(reader, type);
            // Gson returns null for an empty file; this check keeps the current map in that case.
            if (loaded != null) {
                PLAYER_MEMORIES.clear();
                PLAYER_MEMORIES.putAll(loaded);
            }
        } catch (Exception e) {
            // A read or parse error is logged and the map stays as it was.
            LOGGER.error("Failed to load world ledger memories", e);
        }
    }

    public static void save() {
        if (dataFile == null) return;
        try {
            dataFile.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(dataFile)) {
                GSON.toJson(PLAYER_MEMORIES, writer);
                // Reached only if toJson finished without throwing, so a failed write leaves the
                // flag set.
                dirty = false;
            }
        } catch (Exception e) {
            LOGGER.error("Failed to save world ledger memories", e);
        }
    }

    public static void saveIfDirty() {
        if (dirty) save();
    }

    public static List<MemoryEntry> getMemories(UUID player) {
        // The returned list is the stored one, so callers change the map directly; even a read
        // adds an empty entry that the next save writes.
        return PLAYER_MEMORIES.computeIfAbsent(player, k -> new ArrayList<>());
    }

    public static void addMemory(ServerPlayer player, MemoryEntry entry) {
        List<MemoryEntry> list = getMemories(player.getUUID());
        
        // Prevent duplicates within 200 blocks for places
        if (entry.type == MemoryType.PLACES) {
            for (MemoryEntry existing : list) {
                // A place counts as a duplicate only with the same title (ignoring case) and the
                // same dimension.
                if (existing.type == MemoryType.PLACES && existing.title.equalsIgnoreCase(entry.title) && existing.dimension.equals(entry.dimension)) {
                    int dx = existing.x - entry.x;
                    int dz = existing.z - entry.z;
                    // 40000 is 200 squared, compared on X and Z only. An existing place at (0, 0)
                    // and a new one at (120, 150) give 14400 + 22500 = 36900, so the new one is
                    // dropped; at (150, 150) the sum is 45000 and it is kept.
                    if (dx*dx + dz*dz < 40000) {
                        return; // Already recorded nearby
                    }
                }
            }
        }

        list.add(0, entry); // Add to front
        // Trims until the list is within maxMemories, so a lowered cap takes effect at once.
        while (list.size() > WorldLedgerConfig.get().maxMemories) {
            // The last index holds the oldest entry. With a cap of 100 and 101 entries, index 100
            // is removed; a cap of 0 or less empties the list.
            list.remove(list.size() - 1);
        }
        dirty = true;
        syncPlayer(player);
        // Passing true shows the text on the action bar instead of in chat; the § codes set its
        // colours.
        player.displayClientMessage(Component.literal("§b✎ Memory Chronicled: §f" + entry.title), true);
    }

    public static void deleteMemory(ServerPlayer player, String memoryId) {
        List<MemoryEntry> list = getMemories(player.getUUID());
        // An id with no match leaves the list unchanged, but the store is still flagged dirty and
        // resynced.
        list.removeIf(m -> m.id.equals(memoryId));
        dirty = true;
        syncPlayer(player);
    }

    public static void clearMemories(ServerPlayer player) {
        getMemories(player.getUUID()).clear();
        dirty = true;
        syncPlayer(player);
    }

    // --- Helper to record structured entries ---
    public static void recordStructure(ServerPlayer player, String structureName, BlockPos pos) {
        if (!WorldLedgerConfig.get().trackStructures) return;
        String dim = player.level().dimension().location().toString();
        // A Minecraft day is 24000 ticks, so a day time of 50000 gives "Day 2" and the first day
        // reads "Day 0".
        addMemory(player, new MemoryEntry(MemoryType.PLACES, structureName, "Structure Discovery", dim, pos.getX(), pos.getY(), pos.getZ(), "Discovered on Day " + (player.level().getDayTime() / 24000L)));
    }

    public static void recordStorage(ServerPlayer player, String containerType, BlockPos pos, String itemsSummary) {
        if (!WorldLedgerConfig.get().trackContainers) return;
        String dim = player.level().dimension().location().toString();
        addMemory(player, new MemoryEntry(MemoryType.STORAGE, containerType, itemsSummary, dim, pos.getX(), pos.getY(), pos.getZ(), "Inspected contents"));
    }

    public static void recordDeath(ServerPlayer player, DamageSource source, int itemsLost) {
        if (!WorldLedgerConfig.get().trackDeaths) return;
        String dim = player.level().dimension().location().toString();
        BlockPos pos = player.blockPosition();
        // The death message is resolved to text on the server before it is stored.
        String cause = source.getLocalizedDeathMessage(player).getString();
        addMemory(player, new MemoryEntry(MemoryType.DEATHS, "Player Death", cause, dim, pos.getX(), pos.getY(), pos.getZ(), itemsLost + " item stacks dropped"));
    }

    public static void recordPet(ServerPlayer player, String petName, String entityType, BlockPos pos) {
        if (!WorldLedgerConfig.get().trackEntities) return;
        String dim = player.level().dimension().location().toString();
        addMemory(player, new MemoryEntry(MemoryType.ENTITIES, petName, entityType, dim, pos.getX(), pos.getY(), pos.getZ(), "Last observed here"));
    }

    public static void recordTimeline(ServerPlayer player, String milestone, BlockPos pos) {
        if (!WorldLedgerConfig.get().trackTimeline) return;
        String dim = player.level().dimension().location().toString();
        addMemory(player, new MemoryEntry(MemoryType.TIMELINE, milestone, "Milestone Event", dim, pos.getX(), pos.getY(), pos.getZ(), "Day " + (player.level().getDayTime() / 24000L)));
    }

    public static void syncPlayer(ServerPlayer player) {
        List<MemoryEntry> list = getMemories(player.getUUID());
        // The whole list is serialised on each sync, so its size grows with the maxMemories cap.
        String json = GSON.toJson(list);
        PacketDistributor.sendToPlayer(player, new SyncMemoriesPayload(json));
    }
}
