// Stand-in for NeoForge 21.1: fired once on the mod bus, for all registries at once.
package net.neoforged.neoforge.registries;

public class RegisterEvent extends net.neoforged.bus.api.Event {}
