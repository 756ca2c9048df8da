// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class BaseContainerBlockEntity extends BlockEntity {
    private final Component name;
    private final ItemStack[] items;

    public BaseContainerBlockEntity(BlockPos pos, Component name, int size) {
        super(pos);
        this.name = name;
        this.items = new ItemStack[size];
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public Component getDisplayName() { return name; }

    public int getContainerSize() { return items.length; }

    public ItemStack getItem(int slot) { return items[slot]; }

    /**
     * Just stores it; Minecraft also caps the count and marks it changed.
     */
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
}
