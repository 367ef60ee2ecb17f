// Stand-in for Minecraft 1.21.1: fire, which stands in air on top of a solid block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BaseFireBlock extends Block {
    public BaseFireBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public static boolean canBePlacedAt(Level level, BlockPos pos, Direction direction) {
        return level.getBlockState(pos).isAir() && level.getBlockState(pos.below()).isSolid();
    }

    public static BlockState getState(Level level, BlockPos pos) {
        // Always plain fire; vanilla gives soul fire over soul sand or soil.
        return Blocks.FIRE.defaultBlockState();
    }
}
