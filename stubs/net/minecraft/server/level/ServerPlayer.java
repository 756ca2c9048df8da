// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

public class ServerPlayer extends Player {
    public ServerPlayer(Level level, UUID uuid, String name) { super(level, uuid, name); }

    public Level serverLevel() { return level(); }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this); }

    // Host side: the player dies and drops these stacks.
    public void die(DamageSource source, ItemStack... drops) {
        NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, List.of(drops)));
    }
}
