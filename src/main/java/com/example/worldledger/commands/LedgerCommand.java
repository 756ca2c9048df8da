/*
 * Registers the /memory command with Brigadier. The bare form reports how many memories the
 * calling player has and pushes their full list to the client, and the "clear" subcommand empties
 * that list. Both branches reach stored data only through MemoryStore's static methods, keyed by
 * the player's UUID, and both need the command source to be a player.
 */
package com.example.worldledger.commands;

import com.example.worldledger.memory.MemoryEntry;
import com.example.worldledger.memory.MemoryStore;
import com.mojang.brigadier.CommandDispatcher;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class LedgerCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.literal("memory")
                .executes(context -> {
                    // getPlayerOrException fails the command when the source is not a player, such
                    // as the server console.
                    ServerPlayer player = context.getSource().getPlayerOrException();
                    // getMemories creates an empty list for a player with no entry, so a new
                    // player sees a count of 0 instead of an error.
                    List<MemoryEntry> memories = MemoryStore.getMemories(player.getUUID());
                    // Resending the whole list here lets the client screen show current data when
                    // it is opened next.
                    MemoryStore.syncPlayer(player);
                    player.sendSystemMessage(Component.literal("=== World Ledger ===").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
                    player.sendSystemMessage(Component.literal("Total Memories Recorded: " + memories.size()).withStyle(ChatFormatting.AQUA));
                    player.sendSystemMessage(Component.literal("Press [M] to open your visual chronicle.").withStyle(ChatFormatting.GRAY));
                    // Returning 1 reports success to Brigadier.
                    return 1;
                })
                .then(Commands.literal("clear")
                    .executes(context -> {
                        ServerPlayer player = context.getSource().getPlayerOrException();
                        // This only changes the in-memory list and flags it dirty; the file
                        // changes on a later save.
                        MemoryStore.clearMemories(player);
                        player.sendSystemMessage(Component.literal("All recorded memories cleared.").withStyle(ChatFormatting.RED));
                        return 1;
                    })
                )
        );
    }
}
