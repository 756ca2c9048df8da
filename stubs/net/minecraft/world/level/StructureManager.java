// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.Structure.StructureStart;

public record StructureManager(Registry<Structure> structures) {
    // Host side: places a structure of this id over the box between the two corners.
    public void place(ResourceLocation id, BlockPos from, BlockPos to) {
        structures.register(new ResourceKey<>(id), new Structure()).starts.add(new StructureStart(from, to));
    }

    public StructureStart getStructureWithPieceAt(BlockPos pos, Structure structure) {
        return structure.starts.stream().filter(start -> start.isInside(pos)).findFirst().orElse(StructureStart.INVALID_START);
    }
}
