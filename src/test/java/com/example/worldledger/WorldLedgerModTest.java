package com.example.worldledger;

import static org.junit.jupiter.api.Assertions.*;

import com.example.worldledger.client.WorldLedgerClientMod;
import com.example.worldledger.client.screen.WorldLedgerScreen;
import com.example.worldledger.config.WorldLedgerConfig;
import com.example.worldledger.items.WorldLedgerItems;
import com.example.worldledger.memory.MemoryEntry;
import com.example.worldledger.memory.MemoryStore;
import com.example.worldledger.network.DeleteMemoryPayload;
import com.example.worldledger.network.OpenLedgerScreenPayload;
import com.example.worldledger.network.SyncMemoriesPayload;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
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
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AdvancementEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

/**
 * The game loads the mods once, with no settings file; every test gets a new world with Steve in it.
 */
class WorldLedgerModTest {
    private final Minecraft client = Minecraft.getInstance();
    @TempDir
    Path world;
    MinecraftServer server;
    ServerPlayer player;

    @BeforeAll
    static void loadMods() throws Exception {
        Files.deleteIfExists(Path.of("config", "worldledger.json"));
        ModLoader.load(WorldLedgerMod.class, WorldLedgerClientMod.class);
    }

    @BeforeEach
    void startWorld() {
        server = new MinecraftServer(world).start();
        player = server.login("Steve");
    }

    private void tame(String name, double x, double z) {
        Animal wolf = new Animal(EntityType.WOLF, server.overworld());
        wolf.setPos(x, 64, z);
        if (name != null) wolf.setCustomName(Component.literal(name));
        wolf.tame(player);
    }

    private MemoryEntry newest() {
        return MemoryStore.getMemories(player.getUUID()).get(0);
    }

    private List<String> titles() {
        return MemoryStore.getMemories(player.getUUID()).stream().map(m -> m.title).toList();
    }

    private int run(String command) throws CommandSyntaxException {
        return server.getCommands().getDispatcher().execute(command, player.createCommandSourceStack());
    }

    private List<String> rows() {
        return client.screen.children().stream().map(w -> w.getMessage().getString()).filter(s -> s.startsWith("§2")).map(s -> s.substring(2)).toList();
    }

    private void click(String label) {
        AbstractWidget widget = client.screen.children().stream().filter(w -> w.visible && w.getMessage().getString().endsWith(label)).findFirst().orElseThrow();
        client.screen.mouseClicked(widget.getX(), widget.getY(), 0);
    }

    @Test
    void startRegistersBookTabAndPayloadsAndWritesDefaultSettings() throws Exception {
        assertTrue(WorldLedgerItems.LEDGER_TAB.get().getDisplayItems().get(0).is(WorldLedgerItems.LEDGER_BOOK.get()));
        String lang = new String(getClass().getResourceAsStream("/assets/worldledger/lang/en_us.json").readAllBytes());
        assertTrue(lang.contains("\"" + WorldLedgerItems.LEDGER_TAB.get().getDisplayName().getString() + "\": \"World Ledger\""));
        assertEquals(Set.of(SyncMemoriesPayload.TYPE, OpenLedgerScreenPayload.TYPE), PacketDistributor.TO_CLIENT.keySet());
        assertEquals(Set.of(DeleteMemoryPayload.TYPE), PacketDistributor.TO_SERVER.keySet());
        assertTrue(Files.readString(Path.of("config", "worldledger.json")).contains("\"maxMemories\": 500"));
    }

    @Test
    void syncPayloadRoundTripsAndRefusesJsonOverTheCap() {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        SyncMemoriesPayload.CODEC.encode(buf, new SyncMemoriesPayload("[\"Café ✎\"]"));
        assertEquals("[\"Café ✎\"]", SyncMemoriesPayload.CODEC.decode(buf).memoriesJson());
        assertThrows(IllegalArgumentException.class, () -> SyncMemoriesPayload.CODEC.encode(buf, new SyncMemoriesPayload("x".repeat(262145))));
    }

    @Test
    void structureIsRecordedEvery40TicksButNotAgainWithin200Blocks() {
        server.overworld().structureManager().place(ResourceLocation.withDefaultNamespace("village"), new BlockPos(0, 0, 0), new BlockPos(600, 99, 99));
        player.setPos(10, 64, 10);
        for (int tick = 0; tick < 39; tick++) server.tick();
        assertEquals(List.of(), titles());
        for (double x : new double[] {10, 209, 500}) {
            player.setPos(x, 64, 10);
            for (int tick = 0; tick < 40; tick++) server.tick();
        }
        assertEquals(List.of("village", "village"), titles());
        assertEquals(500, newest().x);
    }

    @Test
    void openedContainerIsSummarisedOrEmpty() {
        BaseContainerBlockEntity chest = new BaseContainerBlockEntity(new BlockPos(1, 64, 2), Component.literal("Chest"), 27);
        chest.setItem(0, new ItemStack(Items.COBBLESTONE, 3));
        chest.setItem(9, new ItemStack(Items.IRON_INGOT));
        server.overworld().setBlockEntity(chest);
        server.overworld().setBlockEntity(new BaseContainerBlockEntity(new BlockPos(5, 64, 2), Component.literal("Barrel"), 9));
        for (int x : new int[] {1, 5, 7}) NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, new BlockPos(x, 64, 2)));
        assertEquals(List.of("Barrel", "Chest"), titles());
        assertEquals("Empty", newest().subtitle);
        assertEquals("3x Cobblestone, 1x Iron Ingot", MemoryStore.getMemories(player.getUUID()).get(1).subtitle);
    }

    @Test
    void deathRecordsMessageAndDroppedStacks() {
        player.setPos(-0.5, 12, 3);
        player.die(new DamageSource("fell from a high place"), new ItemStack(Items.COBBLESTONE), new ItemStack(Items.IRON_INGOT));
        assertEquals("Steve fell from a high place, 2 item stacks dropped at -1", newest().subtitle + ", " + newest().notes + " at " + newest().x);
    }

    @Test
    void tamedPetIsRecordedWhereItStands() {
        tame("Rex", 3.5, -2.5);
        assertEquals("Rex Wolf 3 -3", newest().title + " " + newest().subtitle + " " + newest().x + " " + newest().z);
    }

    @Test
    void onlyAdvancementsWithADisplayBecomeMilestones() {
        server.overworld().setDayTime(50000);
        for (String title : new String[] {null, "Stone Age"}) {
            Advancement advancement = new Advancement(Optional.ofNullable(title).map(t -> new Advancement.DisplayInfo(Component.literal(t))));
            NeoForge.EVENT_BUS.post(new AdvancementEvent.AdvancementEarnEvent(player, new AdvancementHolder(ResourceLocation.withDefaultNamespace("x"), advancement)));
        }
        assertEquals(List.of("Stone Age"), titles());
        assertEquals("Day 2", newest().notes);
    }

    @Test
    void settingsTurnTrackersOffAndALoweredCapDropsTheOldest() {
        WorldLedgerConfig config = WorldLedgerConfig.get();
        config.trackEntities = false;
        tame("A", 0, 0);
        config.trackEntities = true;
        for (String name : List.of("B", "C", "D")) tame(name, 0, 0);
        config.maxMemories = 1;
        tame("E", 0, 0);
        config.maxMemories = 500;
        assertEquals(List.of("E"), titles());
    }

    @Test
    void eachWorldSavesAndLoadsItsOwnLedger(@TempDir Path otherWorld) {
        tame(null, 0, 0);
        server.save();
        assertTrue(Files.exists(world.resolve("worldledger/memories.json")));
        new MinecraftServer(otherWorld).start();
        assertEquals(List.of(), titles());
        new MinecraftServer(world).start();
        assertEquals(List.of("Wolf"), titles());
    }

    @Test
    void changesAndLoginSyncTheClientWithANotice() {
        tame("Rex", 0, 0);
        assertEquals(List.of("[action bar] §b✎ Memory Chronicled: §fRex"), player.shown);
        assertEquals(newest().id, WorldLedgerClientMod.clientMemories.get(0).id);
        WorldLedgerClientMod.clientMemories.clear();
        server.login("Steve");
        assertEquals(1, WorldLedgerClientMod.clientMemories.size());
    }

    @Test
    void memoryCommandCountsAndSyncsButNeedsAPlayer() throws Exception {
        tame(null, 0, 0);
        WorldLedgerClientMod.clientMemories.clear();
        assertEquals(1, run("memory"));
        assertTrue(player.shown.contains("[chat] Total Memories Recorded: 1"));
        assertEquals(1, WorldLedgerClientMod.clientMemories.size());
        assertThrows(CommandSyntaxException.class, () -> server.getCommands().getDispatcher().execute("memory", server.createCommandSourceStack()));
    }

    @Test
    void memoryClearEmptiesTheLedger() throws Exception {
        tame(null, 0, 0);
        run("memory clear");
        assertEquals(List.of(), titles());
        assertEquals(List.of(), WorldLedgerClientMod.clientMemories);
    }

    @Test
    void keyMOpensTheLedgerToPageFilterSearchCopyDeleteAndClose() {
        for (String name : List.of("Ace", "Bo", "Cy", "Di", "Ed", "Flo")) tame(name, 4.5, -7.5);
        KeyMapping.click(GLFW.GLFW_KEY_M);
        client.tick();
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
        assertEquals("/execute in minecraft:overworld run tp @s 4 64 -8", client.keyboardHandler.getClipboard());
        click("Delete");
        assertEquals(List.of("Flo", "Ed", "Cy", "Bo", "Ace"), titles());
        assertEquals(List.of(), rows());
        click("Close");
        assertNull(client.screen);
    }

    @Test
    void usingTheLedgerBookOpensTheSyncedScreen() {
        tame(null, 0, 0);
        WorldLedgerClientMod.clientMemories.clear();
        WorldLedgerItems.LEDGER_BOOK.get().use(server.overworld(), player, InteractionHand.MAIN_HAND);
        assertInstanceOf(WorldLedgerScreen.class, client.screen);
        assertEquals(List.of("Wolf"), rows());
    }

    @Test
    void offhandBookShowsBlockCoordinatesAndNearestMemoryOnTheHud() {
        client.setScreen(null);
        tame("Rex", 30.5, 40.5);
        client.player.setPos(-0.5, 64, -0.5);
        assertEquals(List.of(), client.render().drawnText);
        client.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(WorldLedgerItems.LEDGER_BOOK.get()));
        assertEquals(List.of("§b◆ §fX: -1 Y: 64 Z: -1 §8| §eRex §7(51m)"), client.render().drawnText);
    }
}
