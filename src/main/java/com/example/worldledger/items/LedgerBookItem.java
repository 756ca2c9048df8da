/*
 * Gives the ledger book its right-click action: on the server it sends the player's ledger and
 * then the open-screen request, in that order.
 */
package com.example.worldledger.items;

import com.example.worldledger.memory.MemoryStore;
import com.example.worldledger.network.OpenLedgerScreenPayload;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

// Used on the server, the book syncs the player's ledger, then opens the ledger screen.
public class LedgerBookItem extends Item {
    public LedgerBookItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if (player instanceof ServerPlayer serverPlayer) {
            MemoryStore.syncPlayer(serverPlayer);
            // Sent after the sync so that the screen opens on fresh data.
            PacketDistributor.sendToPlayer(serverPlayer, new OpenLedgerScreenPayload());
        }
        // Returns success on both sides with the stack unchanged, so the book is not consumed.
        return InteractionResultHolder.success(player.getItemInHand(hand));
    }
}
