/*
 * Memory categories; getDisplayName turns PLACES into "Places".
 */
package com.example.worldledger.memory;

public enum MemoryType {
    ALL, PLACES, STORAGE, DEATHS, ENTITIES, TIMELINE, BUILDS;

    public String getDisplayName() {
        return name().charAt(0) + name().substring(1).toLowerCase();
    }
}
