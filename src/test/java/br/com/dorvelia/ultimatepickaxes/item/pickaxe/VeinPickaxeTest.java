package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.dorvelia.ultimatepickaxes.ModTest;
import br.com.dorvelia.ultimatepickaxes.register.PickaxeRegister;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class VeinPickaxeTest extends ModTest {
    private final BlockPos start = new BlockPos(0, 64, 2);

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    @Test
    void withDiagonalsOreTouchingAtACornerOrAHorizontalDiagonalJoinsTheVein() {
        ServerPlayer player = player(PickaxeRegister.VEIN_PICKAXE.get());
        BlockPos corner = start.offset(1, 1, 1);
        BlockPos diagonal = start.offset(-1, 0, 1);
        place(Blocks.IRON_ORE, start, corner, diagonal);

        player.gameMode.destroyBlock(start);
        tick(5);

        assertTrue(level.getBlockState(corner).isAir());
        assertTrue(level.getBlockState(diagonal).isAir());
        assertEquals(3, dropped(Blocks.IRON_ORE.asItem()));
    }
}
