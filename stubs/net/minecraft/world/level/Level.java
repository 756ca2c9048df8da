// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(ResourceLocation.withDefaultNamespace("overworld"));
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Registry.Access registryAccess = new Registry.Access();
    private final StructureManager structureManager = new StructureManager(registryAccess.registryOrThrow(Registries.STRUCTURE));
    private long dayTime;

    public Level(ResourceKey<Level> dimension) { this.dimension = dimension; }

    public ResourceKey<Level> dimension() { return dimension; }

    public long getDayTime() { return dayTime; }

    /**
     * Minecraft's Level has no day-time setter; ServerLevel and ClientLevel each declare
     * setDayTime.
     */
    public void setDayTime(long dayTime) { this.dayTime = dayTime; }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public void setBlockEntity(BlockEntity blockEntity) { blockEntities.put(blockEntity.getBlockPos(), blockEntity); }

    public Registry.Access registryAccess() { return registryAccess; }

    public StructureManager structureManager() { return structureManager; }
}
