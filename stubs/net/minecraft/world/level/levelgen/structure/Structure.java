// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.levelgen.structure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;

public class Structure {
    /**
     * Minecraft's Structure holds no starts; they are kept in chunks, which StructureManager
     * searches.
     */
    public final List<StructureStart> starts = new ArrayList<>();

    public record StructureStart(BlockPos from, BlockPos to) {
        public static final StructureStart INVALID_START = new StructureStart(null, null);

        public boolean isValid() { return from != null; }

        public boolean isInside(BlockPos pos) {
            return isValid() && pos.getX() >= from.getX() && pos.getX() <= to.getX() && pos.getY() >= from.getY()
                    && pos.getY() <= to.getY() && pos.getZ() >= from.getZ() && pos.getZ() <= to.getZ();
        }
    }
}
