// Stand-in for Minecraft 1.21.1: a single-player server with one overworld, posting the game events.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class MinecraftServer {
    private final Path worldDir;
    private final Level overworld = new Level(Level.OVERWORLD);
    private final Commands commands = new Commands(new CommandDispatcher<>());
    private final List<ServerPlayer> players = new ArrayList<>();

    public MinecraftServer(Path worldDir) { this.worldDir = worldDir; }

    public MinecraftServer start() {
        post(new RegisterCommandsEvent(commands.getDispatcher()));
        post(new ServerStartingEvent(this));
        Minecraft.getInstance().singleplayerServer = this;
        return this;
    }

    // The local client connects as this player.
    public ServerPlayer login(String name) {
        ServerPlayer player = new ServerPlayer(overworld, UUID.nameUUIDFromBytes(name.getBytes()), name);
        players.add(player);
        Minecraft.getInstance().player = new LocalPlayer(overworld, player.getUUID(), name);
        post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void tick() {
        for (ServerPlayer player : players) {
            player.tickCount++;
            // Only the Post tick event is posted; NeoForge also posts PlayerTickEvent.Pre before
            // each player's tick.
            post(new PlayerTickEvent.Post(player));
        }
    }

    public void save() { post(new LevelEvent.Save()); }

    private static void post(Event event) { NeoForge.EVENT_BUS.post(event); }

    public Path getWorldPath(LevelResource resource) { return worldDir.resolve(resource.id()); }

    public Level overworld() { return overworld; }

    public Commands getCommands() { return commands; }

    public ServerPlayer getPlayer(UUID uuid) { return players.stream().filter(p -> p.getUUID().equals(uuid)).findFirst().orElse(null); }
}
