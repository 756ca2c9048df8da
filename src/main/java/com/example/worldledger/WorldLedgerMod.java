/*
 * Server-side entry point that wires game events to MemoryStore. On construction it registers the
 * items and network payloads on the mod bus. On the game bus it hooks the memory command, store
 * setup at server start, saving on level save and a full sync at login, plus five trackers:
 * structures on player ticks, containers on right-click, deaths, tamed animals and advancements
 * with display info. Each tracker first checks for a ServerPlayer, so client-side copies of these
 * events record nothing.
 */
package com.example.worldledger;

import com.example.worldledger.client.WorldLedgerClientMod;
import com.example.worldledger.commands.LedgerCommand;
import com.example.worldledger.items.WorldLedgerItems;
import com.example.worldledger.memory.MemoryStore;
import com.example.worldledger.network.DeleteMemoryPayload;
import com.example.worldledger.network.OpenLedgerScreenPayload;
import com.example.worldledger.network.SyncMemoriesPayload;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.AnimalTameEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.AdvancementEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

@Mod("worldledger")
public class WorldLedgerMod {
    public WorldLedgerMod(IEventBus modEventBus) {
        WorldLedgerItems.register(modEventBus);
        modEventBus.addListener(RegisterPayloadHandlersEvent.class, this::registerPayloads);

        IEventBus gameBus = NeoForge.EVENT_BUS;
        gameBus.addListener(RegisterCommandsEvent.class, event -> LedgerCommand.register(event.getDispatcher()));
        // Runs at ServerStartingEvent, before any player can log in or set off a tracker.
        gameBus.addListener(ServerStartingEvent.class, event -> MemoryStore.init(event.getServer()));
        gameBus.addListener(LevelEvent.Save.class, event -> MemoryStore.saveIfDirty());
        gameBus.addListener(PlayerEvent.PlayerLoggedInEvent.class, event -> {
            // Sends the whole stored ledger, so the client list is current before the book or the
            // key is used.
            if (event.getEntity() instanceof ServerPlayer player) MemoryStore.syncPlayer(player);
        });
        gameBus.addListener(PlayerTickEvent.Post.class, this::onPlayerTick);
        gameBus.addListener(PlayerInteractEvent.RightClickBlock.class, this::onRightClickBlock);
        gameBus.addListener(LivingDropsEvent.class, event -> {
            // Counts dropped stacks, not items: a death dropping one cobblestone and one iron
            // ingot gives 2.
            if (event.getEntity() instanceof ServerPlayer player) MemoryStore.recordDeath(player, event.getSource(), event.getDrops().size());
        });
        gameBus.addListener(AnimalTameEvent.class, event -> {
            var animal = event.getAnimal();
            // Taming by anything other than a server player records nothing.
            if (!(event.getTamer() instanceof ServerPlayer player)) return;
            // getName gives the custom name when one is set, so a wolf named Rex yields title
            // "Rex" and subtitle "Wolf".
            MemoryStore.recordPet(player, animal.getName().getString(), animal.getType().getDescription().getString(), animal.blockPosition());
        });
        gameBus.addListener(AdvancementEvent.AdvancementEarnEvent.class, event -> {
            if (event.getEntity() instanceof ServerPlayer player) {
                // Advancements without display info, such as recipe unlocks, give an empty
                // Optional and record nothing.
                event.getAdvancement().value().display().ifPresent(display ->
                        MemoryStore.recordTimeline(player, display.getTitle().getString(), player.blockPosition()));
            }
        });
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The registrar version string that both sides must match for these payloads.
        var registrar = event.registrar("1");
        // Lambdas, so a dedicated server never loads the client class.
        registrar.playToClient(SyncMemoriesPayload.TYPE, SyncMemoriesPayload.CODEC, (payload, context) -> WorldLedgerClientMod.handleSync(payload, context));
        registrar.playToClient(OpenLedgerScreenPayload.TYPE, OpenLedgerScreenPayload.CODEC, (payload, context) -> WorldLedgerClientMod.handleOpenScreen(payload, context));
        // The memory id comes from the client; the sender's own ServerPlayer is passed, so the
        // store can tell whose ledger the id belongs to.
        registrar.playToServer(DeleteMemoryPayload.TYPE, DeleteMemoryPayload.CODEC, (payload, context) -> MemoryStore.deleteMemory((ServerPlayer) context.player(), payload.memoryId()));
    }

    private void onPlayerTick(PlayerTickEvent.Post event) {
        // Every 40 ticks, each structure whose pieces hold the player's block.
        if (!(event.getEntity() instanceof ServerPlayer player) || player.tickCount % 40 != 0) return;
        var level = player.serverLevel();
        var pos = player.blockPosition();
        // Each registered structure is tested on its own, so a block inside two overlapping
        // structures is reported once for each.
        for (var structure : level.registryAccess().registryOrThrow(Registries.STRUCTURE).entrySet()) {
            if (level.structureManager().getStructureWithPieceAt(pos, structure.getValue()).isValid()) {
                // Only the id's path is kept, e.g. "village" from "minecraft:village", so the
                // namespace is lost.
                MemoryStore.recordStructure(player, structure.getKey().location().getPath(), pos);
            }
        }
    }

    private void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)
                || !(player.level().getBlockEntity(event.getPos()) instanceof BaseContainerBlockEntity container)) return;
        // Walks every slot index and skips empty stacks. Cobblestone ×3 in slot 0 and one iron
        // ingot in slot 9 give "3x Cobblestone, 1x Iron Ingot".
        String summary = IntStream.range(0, container.getContainerSize()).mapToObj(container::getItem).filter(stack -> !stack.isEmpty())
                .map(stack -> stack.getCount() + "x " + stack.getHoverName().getString()).collect(Collectors.joining(", "));
        // An all-empty container joins to "", which is stored as "Empty".
        MemoryStore.recordStorage(player, container.getDisplayName().getString(), event.getPos(), summary.isEmpty() ? "Empty" : summary);
    }
}
