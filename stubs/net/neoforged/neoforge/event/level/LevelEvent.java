// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.event.level;

public abstract class LevelEvent extends net.neoforged.bus.api.Event {
    /**
     * Unlike NeoForge's Save event, this carries no level.
     */
    public static class Save extends LevelEvent {}
}
