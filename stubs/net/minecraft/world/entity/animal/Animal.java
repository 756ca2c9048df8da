// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.AnimalTameEvent;

/**
 * Minecraft's Animal has no tame method; this one only posts AnimalTameEvent.
 */
public class Animal extends Entity {
    public Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }

    // Host side.
    public void tame(Player tamer) { NeoForge.EVENT_BUS.post(new AnimalTameEvent(this, tamer)); }
}
