/*
 * Runs the mod end to end. The mods load once per class, and each test gets a fresh server on its
 * own temporary world with a player named "Steve". Helpers flatten the ledger to strings, read the
 * screen's row labels and click widgets by label. The client, the synced list and the config
 * object are shared across tests, so tests reset what they change.
 */
package com.example.worldledger;

import static org.junit.jupiter.api.Assertions.*;

import com.example.worldledger.client.WorldLedgerClientMod;
import com.example.worldledger.config.WorldLedgerConfig;
import com.example.worldledger.items.WorldLedgerItems;
import com.example.worldledger.memory.MemoryStore;
import com.example.worldledger.network.SyncMemoriesPayload;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

class WorldLedgerModTest {
    /**
     * A single client shared by every test, so its open screen and held items carry over between
     * tests.
     */
    private final Minecraft client = Minecraft.getInstance();
    @TempDir
    Path world;
    MinecraftServer server;
    ServerPlayer player;

    @BeforeAll
    static void loadMods() throws Exception {
        // Removing the file means loading writes the defaults afresh, which the settings test then
        // reads back.
        Files.deleteIfExists(Path.of("config", "worldledger.json"));
        ModLoader.load(WorldLedgerMod.class, WorldLedgerClientMod.class);
    }

    @BeforeEach
    void startWorld() {
        // @TempDir gives each test a new directory, so no ledger saved by an earlier test is
        // loaded.
        server = new MinecraftServer(world).start();
        player = server.login("Steve");
    }

    private void tame(String name, double x, double z) {
        Animal wolf = new Animal(EntityType.WOLF, server.overworld());
        wolf.setPos(x, 64, z);
        wolf.setCustomName(Component.literal(name));
        wolf.tame(player);
    }

    private List<String> ledger() {
        // Each memory becomes "TYPE title | subtitle | notes @ x y z", in the store's order,
        // newest first.
        return MemoryStore.getMemories(player.getUUID()).stream().map(m -> m.type + " " + m.title + " | " + m.subtitle + " | " + m.notes + " @ " + m.x + " " + m.y + " " + m.z).toList();
    }

    private List<String> rows() {
        // Rows are widgets whose label starts with the §2 colour code; the code is stripped, so
        // "§2Rex" reads "Rex".
        return client.screen.children().stream().map(w -> w.getMessage().getString()).filter(s -> s.startsWith("§2")).map(s -> s.substring(2)).toList();
    }

    private void click(String label) {
        // Matches on the label's end so that "Di" finds the row "§2Di"; the first visible match is
        // clicked at its top-left corner.
        var widget = client.screen.children().stream().filter(w -> w.visible && w.getMessage().getString().endsWith(label)).findFirst().orElseThrow();
        client.screen.mouseClicked(widget.getX(), widget.getY(), 0);
    }

    @Test
    void startRegistersTheBookInItsTabAndWritesDefaultSettings() throws Exception {
        assertTrue(WorldLedgerItems.LEDGER_TAB.get().getDisplayItems().get(0).is(WorldLedgerItems.LEDGER_BOOK.get()));
        assertTrue(Files.readString(Path.of("config", "worldledger.json")).contains("\"maxMemories\": 500"));
    }

    @Test
    void syncPayloadRefusesJsonOverTheCap() {
        // The rejection is asserted on encode, so an oversize JSON string fails where it is
        // written and never reaches a client.
        assertThrows(IllegalArgumentException.class, () -> SyncMemoriesPayload.CODEC.encode(new RegistryFriendlyByteBuf(), new SyncMemoriesPayload("x".repeat(262145))));
    }

    @Test
    void structureIsRecordedEvery40TicksButNotAgainWithin200Blocks() {
        server.overworld().structureManager().place(ResourceLocation.withDefaultNamespace("village"), new BlockPos(0, 0, 0), new BlockPos(600, 99, 99));
        // Each stop lasts 20 ticks, so the 40-tick check hits every second stop. To get the
        // expected 2 entries with 500 newest, x=10 and x=500 are recorded, and 209, which is 199
        // blocks from 10, is skipped.
        for (double x : new double[] {400, 10, 209, 209, 10, 500}) {
            player.setPos(x, 64, 10);
            for (int tick = 0; tick < 20; tick++) server.tick();
        }
        assertEquals(2, ledger().size());
        assertEquals("PLACES village | Structure Discovery | Discovered on Day 0 @ 500 64 10", ledger().get(0));
    }

    @Test
    void openedContainerIsSummarisedOrEmpty() {
        BaseContainerBlockEntity chest = new BaseContainerBlockEntity(new BlockPos(1, 64, 2), Component.literal("Chest"), 27);
        server.overworld().setBlockEntity(chest);
        // Clicking a block with no block entity records nothing.
        player.rightClickBlock(new BlockPos(7, 64, 2));
        // This first inspection of the empty chest is the "Empty" entry; it comes second in the
        // expected list because the ledger is newest first.
        player.rightClickBlock(chest.getBlockPos());
        chest.setItem(0, new ItemStack(Items.COBBLESTONE, 3));
        chest.setItem(9, new ItemStack(Items.IRON_INGOT));
        player.rightClickBlock(chest.getBlockPos());
        assertEquals(List.of("STORAGE Chest | 3x Cobblestone, 1x Iron Ingot | Inspected contents @ 1 64 2", "STORAGE Chest | Empty | Inspected contents @ 1 64 2"), ledger());
    }

    @Test
    void deathRecordsMessageAndDroppedStacks() {
        player.setPos(-0.5, 12, 3);
        // Two stacks give "2 item stacks dropped". x=-0.5 floors to block -1.
        player.die(new DamageSource("drowned"), new ItemStack(Items.COBBLESTONE), new ItemStack(Items.IRON_INGOT));
        assertEquals(List.of("DEATHS Player Death | Steve drowned | 2 item stacks dropped @ -1 12 3"), ledger());
    }

    @Test
    void tamedPetIsRecordedWhereItStands() {
        tame("Rex", 3.5, -2.5);
        // (3.5, -2.5) floors to block (3, -3).
        assertEquals(List.of("ENTITIES Rex | Wolf | Last observed here @ 3 64 -3"), ledger());
    }

    @Test
    void onlyAdvancementsWithADisplayBecomeMilestones() {
        // An award with no display is expected to record nothing; only "Stone Age" becomes a
        // milestone.
        player.award(null);
        player.award("Stone Age");
        assertEquals(List.of("TIMELINE Stone Age | Milestone Event | Day 0 @ 0 0 0"), ledger());
    }

    @Test
    void settingsTurnTrackersOffAndALoweredCapDropsTheOldest() {
        WorldLedgerConfig config = WorldLedgerConfig.get();
        // A is tamed while entity tracking is off and is not stored. B, C and D are stored. With
        // the cap at 1, taming E drops everything older. The fields are then restored because the
        // config object is shared with later tests.
        config.trackEntities = false;
        tame("A", 0, 0);
        config.trackEntities = true;
        for (String name : List.of("B", "C", "D")) tame(name, 0, 0);
        config.maxMemories = 1;
        tame("E", 0, 0);
        config.maxMemories = 500;
        assertEquals(List.of("ENTITIES E | Wolf | Last observed here @ 0 64 0"), ledger());
    }

    @Test
    void eachWorldSavesAndLoadsItsOwnLedger() {
        tame("Rex", 0, 0);
        List<String> saved = ledger();
        // After saving, a server on another folder shows an empty ledger and a restart on the
        // original folder brings back the same entries.
        server.save();
        new MinecraftServer(world.resolve("other")).start();
        assertEquals(List.of(), ledger());
        new MinecraftServer(world).start();
        assertEquals(saved, ledger());
    }

    @Test
    void changesAndLoginSyncTheClientWithANotice() {
        tame("Rex", 0, 0);
        // Recording a memory both notifies the player on the action bar and pushes the list to the
        // client.
        assertEquals(List.of("[action bar] §b✎ Memory Chronicled: §fRex"), player.shown);
        assertEquals("Rex", WorldLedgerClientMod.clientMemories.get(0).title);
        WorldLedgerClientMod.clientMemories.clear();
        // Logging in again restores the cleared client list through the login sync.
        server.login("Steve");
        assertEquals(1, WorldLedgerClientMod.clientMemories.size());
    }

    @Test
    void memoryCommandCountsAndSyncsAndClearsButNeedsAPlayer() throws Exception {
        var dispatcher = server.getCommands().getDispatcher();
        tame("Rex", 0, 0);
        WorldLedgerClientMod.clientMemories.clear();
        // The command returns the memory count, 1 here, and also resyncs the client.
        assertEquals(1, dispatcher.execute("memory", player.createCommandSourceStack()));
        assertTrue(player.shown.contains("[chat] Total Memories Recorded: 1"));
        assertEquals(1, WorldLedgerClientMod.clientMemories.size());
        // A source with no player makes the command fail.
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("memory", new CommandSourceStack(null)));
        dispatcher.execute("memory clear", player.createCommandSourceStack());
        assertEquals(List.of(), ledger());
    }

    @Test
    void bookAndKeyMOpenTheLedgerToPageFilterSearchCopyDeleteAndClose() {
        tame("Ace", 4.5, -7.5);
        WorldLedgerClientMod.clientMemories.clear();
        // The client list is cleared first, so the "Ace" row can only come from the sync the book
        // sends.
        WorldLedgerItems.LEDGER_BOOK.get().use(server.overworld(), player, InteractionHand.MAIN_HAND);
        assertEquals(List.of("Ace"), rows());
        for (String name : List.of("Bo", "Cy", "Di", "Ed", "Flo")) tame(name, 4.5, -7.5);
        KeyMapping.click(GLFW.GLFW_KEY_M);
        client.tick();
        // Five rows per page, newest first; ">" then shows the sixth, Ace.
        assertEquals(List.of("Flo", "Ed", "Di", "Cy", "Bo"), rows());
        click(">");
        assertEquals(List.of("Ace"), rows());
        click("Deaths");
        assertEquals(List.of(), rows());
        click("Mobs");
        ((EditBox) client.screen.children().get(0)).setValue("di");
        assertEquals(List.of("Di"), rows());
        click("Di");
        click("Copy /tp");
        // (4.5, -7.5) floors to block (4, -8), and the dimension id keeps the command valid from
        // another dimension.
        assertEquals("/execute in minecraft:overworld run tp @s 4 64 -8", client.keyboardHandler.getClipboard());
        click("Delete");
        // Six tamed minus the deleted Di leaves 5. No rows remain because the "di" search is still
        // applied.
        assertEquals(5, ledger().size());
        assertEquals(List.of(), rows());
        click("Close");
        assertNull(client.screen);
    }

    @Test
    void offhandBookShowsBlockCoordinatesAndNearestMemoryOnTheHud() {
        client.setScreen(null);
        tame("Rex", 30.5, 40.5);
        client.player.setPos(-0.5, 64, -0.5);
        // Without the book in the off hand, the HUD draws no text.
        assertEquals(List.of(), client.render().drawnText);
        client.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(WorldLedgerItems.LEDGER_BOOK.get()));
        // Player block (-1, 64, -1) and Rex at block (30, 64, 40) are 31 and 41 apart, and
        // √(31²+41²) ≈ 51.4 is shown as 51m.
        assertEquals(List.of("§b◆ §fX: -1 Y: 64 Z: -1 §8| §eRex §7(51m)"), client.render().drawnText);
    }
}
