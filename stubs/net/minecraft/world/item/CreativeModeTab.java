// Stand-in for Minecraft 1.21.1: a tab that lists what its generator gives.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public record CreativeModeTab(Component getDisplayName, BiConsumer<Object, Output> generator) {
    public static Builder builder() { return new Builder(); }

    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        generator.accept(null, item -> items.add(new ItemStack(item)));
        return items;
    }

    public interface Output {
        void accept(ItemLike item);
    }

    public static class Builder {
        private Component title;
        private BiConsumer<Object, Output> generator;

        public Builder icon(Supplier<ItemStack> icon) { return this; }

        public Builder title(Component title) {
            this.title = title;
            return this;
        }

        public Builder displayItems(BiConsumer<Object, Output> generator) {
            this.generator = generator;
            return this;
        }

        public CreativeModeTab build() { return new CreativeModeTab(title, generator); }
    }
}
