// Stand-in for Minecraft 1.21.1: a cause of death, told as "<name> <cause>".
package net.minecraft.world.damagesource;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public record DamageSource(String cause) {
    public Component getLocalizedDeathMessage(Entity killed) { return Component.literal(killed.getName().getString() + " " + cause); }
}
