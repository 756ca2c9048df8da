// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private final int count;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }

    public boolean is(Item other) { return item == other; }

    public int getCount() { return count; }

    /**
     * Throws on an empty stack, unlike Minecraft, where it names air.
     */
    public Component getHoverName() { return item.getName(this); }
}
