// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.event.level;

import net.neoforged.bus.api.Event;

public abstract class LevelEvent extends Event {
    public static class Save extends LevelEvent {}
}
