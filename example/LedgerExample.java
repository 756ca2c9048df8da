/*
 * Plays one scripted session end to end: both mod entry points load, a server starts on run/world
 * and a player logs in, then each tracker is set off in turn. The trackers cover village
 * discovery, a chest inspection, a wolf taming, an advancement and a death. Then the memory
 * command runs, the ledger opens by key with the book in the off hand, the frame is written out as
 * a PNG and the world is saved.
 */
import com.example.worldledger.WorldLedgerMod;
import com.example.worldledger.client.WorldLedgerClientMod;
import com.example.worldledger.items.WorldLedgerItems;

import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.neoforged.fml.ModLoader;

import org.lwjgl.glfw.GLFW;

// The game's part, played with the stand-in in stubs/: one player's session, saved as run/ledger.png.
public class LedgerExample {
    public static void main(String[] args) throws Exception {
        ModLoader.load(WorldLedgerMod.class, WorldLedgerClientMod.class);
        MinecraftServer server = new MinecraftServer(Path.of("run", "world")).start();
        ServerPlayer player = server.login("Steve");
        Level level = server.overworld();
        Minecraft client = Minecraft.getInstance();

        // The box spans x and z from -40 to 40, so the player, placed next at (-12.5, 64, 20.5),
        // stands inside the village.
        level.structureManager().place(ResourceLocation.withDefaultNamespace("village_plains"), new BlockPos(-40, 60, -40), new BlockPos(40, 90, 40));
        player.setPos(-12.5, 64, 20.5);
        // Forty ticks cover one full period of the 40-tick structure check, so the village is
        // checked while the player stands in it.
        for (int tick = 0; tick < 40; tick++) server.tick();

        BaseContainerBlockEntity chest = new BaseContainerBlockEntity(new BlockPos(-10, 64, 22), Component.literal("Chest"), 27);
        chest.setItem(0, new ItemStack(Items.COBBLESTONE, 3));
        chest.setItem(4, new ItemStack(Items.IRON_INGOT));
        level.setBlockEntity(chest);
        // The block-interaction handler turns this click into one storage memory listing the
        // chest's two filled slots.
        player.rightClickBlock(chest.getBlockPos());

        Animal wolf = new Animal(EntityType.WOLF, level);
        wolf.setPos(-8.5, 64, 30.5);
        wolf.setCustomName(Component.literal("Rex"));
        wolf.tame(player);

        player.award("Stone Age");

        player.setPos(5.5, 12, -30.5);
        // One dropped stack, so the death memory counts one stack, at block (5, 12, -31).
        player.die(new DamageSource("fell from a high place"), new ItemStack(Items.COBBLESTONE, 3));

        server.getCommands().getDispatcher().execute("memory", player.createCommandSourceStack());

        client.player.setPos(-20.5, 64, 10.5);
        client.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(WorldLedgerItems.LEDGER_BOOK.get()));
        KeyMapping.click(GLFW.GLFW_KEY_M);
        // The tick drains the M press queued just above and opens the ledger screen, so the
        // rendered frame shows the HUD line under the open screen.
        client.tick();
        ImageIO.write(client.render().getImage(), "png", new File("run", "ledger.png"));
        server.save();
    }
}
