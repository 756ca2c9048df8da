package com.example.worldledger.memory;

import java.util.UUID;

// One ledger line, as Gson saves and syncs it; x, y and z are block coordinates.
public class MemoryEntry {
    public String id = UUID.randomUUID().toString();
    public MemoryType type;
    public String title;
    public String subtitle;
    public String dimension;
    public int x, y, z;
    public String notes;
    public long timestamp = System.currentTimeMillis();

    public MemoryEntry(MemoryType type, String title, String subtitle, String dimension, int x, int y, int z, String notes) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.dimension = dimension;
        this.x = x;
        this.y = y;
        this.z = z;
        this.notes = notes;
    }

    // The dimension id's path, e.g. "the_nether" for "minecraft:the_nether".
    public String getShortDimension() {
        return dimension.substring(dimension.indexOf(':') + 1);
    }

    public String getFormattedAge() {
        long seconds = (System.currentTimeMillis() - timestamp) / 1000L;
        if (seconds < 60) return "just now";
        if (seconds < 3600) return (seconds / 60) + "m ago";
        if (seconds < 86400) return (seconds / 3600) + "h ago";
        return (seconds / 86400) + "d ago";
    }
}
