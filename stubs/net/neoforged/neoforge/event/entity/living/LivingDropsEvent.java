// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.event.entity.living;

import java.util.Collection;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike NeoForge, this event cannot be cancelled, and getEntity gives a plain Entity rather than
 * a LivingEntity.
 */
public class LivingDropsEvent extends net.neoforged.bus.api.Event {
    private final Entity entity;
    private final DamageSource source;
    private final Collection<ItemStack> drops;

    public LivingDropsEvent(Entity entity, DamageSource source, Collection<ItemStack> drops) {
        this.entity = entity;
        this.source = source;
        this.drops = drops;
    }

    public Entity getEntity() { return entity; }

    public DamageSource getSource() { return source; }

    public Collection<ItemStack> getDrops() { return drops; }
}
