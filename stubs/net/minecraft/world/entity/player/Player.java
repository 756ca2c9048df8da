// Stand-in for Minecraft 1.21.1: prints and keeps what the player is shown.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    public final List<String> shown = new ArrayList<>();

    public Player(Level level, UUID uuid, String name) {
        super(EntityType.PLAYER, level);
        this.uuid = uuid;
        setCustomName(Component.literal(name));
    }

    public ItemStack getItemInHand(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.EMPTY); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }

    public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }

    public void sendSystemMessage(Component message) { displayClientMessage(message, false); }

    /**
     * Minecraft's Player shows nothing here, leaving that to its server and client subclasses;
     * this stub records the line in shown and prints it.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        shown.add((actionBar ? "[action bar] " : "[chat] ") + message.getString());
        System.out.println(getName().getString() + " sees " + shown.get(shown.size() - 1));
    }
}
