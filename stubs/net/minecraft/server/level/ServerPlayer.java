// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.AdvancementEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayer extends Player {
    public ServerPlayer(Level level, UUID uuid, String name) { super(level, uuid, name); }

    public Level serverLevel() { return level(); }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this); }

    // Host side: what the player does.
    public void rightClickBlock(BlockPos pos) { NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, pos)); }

    // An advancement with no title has no display.
    public void award(String title) {
        Advancement advancement = new Advancement(Optional.ofNullable(title).map(t -> new Advancement.DisplayInfo(Component.literal(t))));
        NeoForge.EVENT_BUS.post(new AdvancementEvent.AdvancementEarnEvent(this, new AdvancementHolder(ResourceLocation.withDefaultNamespace("story"), advancement)));
    }

    /**
     * Posts only the drops event; a real death also runs the full death handling and fires the
     * death event first.
     */
    public void die(DamageSource source, ItemStack... drops) { NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, List.of(drops))); }
}
