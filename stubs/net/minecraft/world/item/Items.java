// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item;

public class Items {
    public static final Item COBBLESTONE = new Item(new Item.Properties(), "Cobblestone");
    public static final Item IRON_INGOT = new Item(new Item.Properties(), "Iron Ingot");
}
