// Stand-in for Minecraft 1.21.1: an item named directly, not through the language files.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    private final Component name;

    public Item(Properties properties) { this(properties, "Item"); }

    public Item(Properties properties, String name) { this.name = Component.literal(name); }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return new InteractionResultHolder<>(player.getItemInHand(hand));
    }

    public Component getName(ItemStack stack) { return name; }

    @Override
    public Item asItem() { return this; }

    public static class Properties {
        /**
         * Ignores the stack size, which Minecraft's properties keep.
         */
        public Properties stacksTo(int maxStackSize) { return this; }
    }
}
