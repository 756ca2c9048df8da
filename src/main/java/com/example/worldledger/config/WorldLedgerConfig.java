/*
 * Lazily loads one shared settings object. The first get() call has Gson fill it from the JSON
 * file when that file exists, and otherwise writes the defaults out. The fields are public and
 * mutable, so runtime changes reach every caller, but this class writes the file only when it is
 * absent.
 */
package com.example.worldledger.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;

import org.slf4j.LoggerFactory;

// Read once from config/worldledger.json, which is written with these defaults when absent.
public class WorldLedgerConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_FILE = Path.of("config", "worldledger.json");
    private static WorldLedgerConfig instance;

    public boolean offhandHud = true;
    public int maxMemories = 500;
    public boolean trackStructures = true;
    public boolean trackContainers = true;
    public boolean trackDeaths = true;
    public boolean trackEntities = true;
    public boolean trackTimeline = true;

    public static WorldLedgerConfig get() {
        if (instance == null) instance = load();
        return instance;
    }

    private static WorldLedgerConfig load() {
        WorldLedgerConfig config = new WorldLedgerConfig();
        try {
            if (Files.exists(CONFIG_FILE)) {
                // The implicit no-argument constructor runs the field initialisers, so keys
                // missing from the file keep their defaults.
                WorldLedgerConfig loaded = GSON.fromJson(Files.readString(CONFIG_FILE), WorldLedgerConfig.class);
                // An empty file parses to null and falls back to the defaults without rewriting
                // the file.
                return loaded != null ? loaded : config;
            }
            Files.createDirectories(CONFIG_FILE.getParent());
            Files.writeString(CONFIG_FILE, GSON.toJson(config));
        } catch (Exception e) {
            // Any read, parse or write error is logged and the defaults are used; an unreadable
            // file is left as it is.
            LoggerFactory.getLogger("worldledger").error("Failed to read or write world ledger config", e);
        }
        return config;
    }
}
