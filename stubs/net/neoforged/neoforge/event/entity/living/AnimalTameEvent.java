// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;

/**
 * Unlike NeoForge's AnimalTameEvent, this event cannot be cancelled.
 */
public class AnimalTameEvent extends net.neoforged.bus.api.Event {
    private final Animal animal;
    private final Player tamer;

    public AnimalTameEvent(Animal animal, Player tamer) {
        this.animal = animal;
        this.tamer = tamer;
    }

    public Animal getAnimal() { return animal; }

    public Player getTamer() { return tamer; }
}
