// Stand-in (see README).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter {
    int getRawBrightness(BlockPos pos, int skyDarken);
}
