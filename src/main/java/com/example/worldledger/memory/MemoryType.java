package com.example.worldledger.memory;

public enum MemoryType {
    ALL("All"),
    PLACES("Places"),
    STORAGE("Storage"),
    DEATHS("Deaths"),
    ENTITIES("Entities"),
    TIMELINE("Timeline"),
    BUILDS("Builds");

    private final String displayName;

    MemoryType(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
