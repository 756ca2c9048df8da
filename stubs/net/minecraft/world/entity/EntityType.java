// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;

public record EntityType<T extends Entity>(Component getDescription) {
    /**
     * Plain names here; Minecraft gives translatable ones.
     */
    public static final EntityType<Player> PLAYER = new EntityType<>(Component.literal("Player"));
    public static final EntityType<Animal> WOLF = new EntityType<>(Component.literal("Wolf"));
}
