// Stand-in for Minecraft 1.21.1: entries in the order they were registered.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<ResourceKey<T>, T> entries = new LinkedHashMap<>();

    // Host side: gives the value already under the key, if any.
    public T register(ResourceKey<T> key, T value) { return entries.computeIfAbsent(key, k -> value); }

    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() { return entries.entrySet(); }
}
