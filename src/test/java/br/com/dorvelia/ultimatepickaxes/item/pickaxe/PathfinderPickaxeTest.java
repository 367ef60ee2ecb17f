package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.dorvelia.ultimatepickaxes.ModTest;
import br.com.dorvelia.ultimatepickaxes.register.PickaxeRegister;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class PathfinderPickaxeTest extends ModTest {
    private final BlockPos pos = new BlockPos(0, 64, 1);

    /** A player facing south in tunnel mode, before a solid wall of stone 3 wide, 5 high and 3 deep. */
    private ServerPlayer tunnellerBeforeAWall() {
        ServerPlayer player = player(PickaxeRegister.PATHFINDER_PICKAXE.get());
        player.setShiftKeyDown(true);
        use(player);
        player.setShiftKeyDown(false);
        for (BlockPos stone : BlockPos.betweenClosed(new BlockPos(-1, 62, 1), new BlockPos(1, 66, 3))) {
            place(Blocks.STONE, stone);
        }
        return player;
    }

    @Test
    void aTorchIsPlacedOnTheFloorOfTheTunnel() {
        ServerPlayer player = tunnellerBeforeAWall();

        player.gameMode.destroyBlock(pos);

        assertTrue(level.getBlockState(pos).is(Blocks.TORCH));
        assertTrue(level.getBlockState(pos.below()).isSolid());
    }
}
