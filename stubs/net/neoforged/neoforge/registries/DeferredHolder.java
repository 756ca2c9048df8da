// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final Supplier<? extends T> factory;
    private T value;

    DeferredHolder(Supplier<? extends T> factory) { this.factory = factory; }

    void bind() { value = factory.get(); }

    @Override
    public T get() {
        // Unbound access throws IllegalStateException here; NeoForge throws NullPointerException.
        if (value == null) throw new IllegalStateException("Registry object not present yet");
        return value;
    }
}
