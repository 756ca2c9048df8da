// Stand-in for Minecraft 1.21.1; register keeps the value already under the key.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<ResourceKey<T>, T> entries = new LinkedHashMap<>();

    public T register(ResourceKey<T> key, T value) { return entries.computeIfAbsent(key, k -> value); }

    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() { return entries.entrySet(); }

    public static class Access {
        private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

        @SuppressWarnings("unchecked")
        public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<T>> key) {
            // Makes an empty registry for an unknown key, where Minecraft throws.
            return (Registry<T>) registries.computeIfAbsent(key, k -> new Registry<T>());
        }
    }
}
