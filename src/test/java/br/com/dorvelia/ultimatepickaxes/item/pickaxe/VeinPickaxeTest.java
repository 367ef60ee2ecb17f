/*
 * Checks the vein pickaxe. Breaking an ore also breaks connected ore of the same block. It does so
 * one block per tick, or all at once with instant mining on, and stops after a configured number
 * of extra blocks. Each broken block wears the pickaxe once. The tests also cover diagonal
 * linking, crouching, turning vein mining off, and the action-bar summary at the end.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.dorvelia.ultimatepickaxes.ModTest;
import br.com.dorvelia.ultimatepickaxes.config.Config;
import br.com.dorvelia.ultimatepickaxes.register.PickaxeRegister;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class VeinPickaxeTest extends ModTest {
    private final BlockPos start = new BlockPos(0, 64, 2);

    @Test
    void withDiagonalsOreTouchingAtACornerOrAHorizontalDiagonalJoinsTheVein() {
        ServerPlayer player = player(PickaxeRegister.VEIN_PICKAXE.get());
        // The corner block touches only at a vertex, and the diagonal one only along a vertical
        // edge. Neither shares a face with start.
        BlockPos corner = start.offset(1, 1, 1);
        BlockPos diagonal = start.offset(-1, 0, 1);
        place(Blocks.IRON_ORE, start, corner, diagonal);

        player.gameMode.destroyBlock(start);
        // Five ticks leaves time for the ticked breaking to finish.
        tick(5);

        assertTrue(level.getBlockState(corner).isAir());
        assertTrue(level.getBlockState(diagonal).isAir());
        assertEquals(3, dropped(Blocks.IRON_ORE.asItem()));
    }

    /** The start ore and more in a line east of it. */
    private BlockPos[] lineOfOre(int length) {
        // Each block shares a face with the next, so the line links up even without diagonals.
        BlockPos[] vein = new BlockPos[length];
        for (int i = 0; i < length; i++) {
            vein[i] = start.offset(i, 0, 0);
        }
        place(Blocks.IRON_ORE, vein);
        return vein;
    }

    @Test
    void withoutInstantMineTheRestOfTheVeinBreaksOneBlockATick() {
        ServerPlayer player = player(PickaxeRegister.VEIN_PICKAXE.get());
        lineOfOre(6);

        player.gameMode.destroyBlock(start);
        // The start block drops at once, and each tick adds one more. No message appears until the
        // whole vein is done.
        for (int ticks = 0; ticks < 5; ticks++) {
            assertEquals(1 + ticks, dropped(Blocks.IRON_ORE.asItem()));
            assertTrue(player.actionBar.isEmpty());
            tick(1);
        }
        assertEquals(6, dropped(Blocks.IRON_ORE.asItem()));
        assertEquals(6, player.getMainHandItem().getDamageValue());
        // The summary counts the 5 extra blocks, not the start block, while the damage counts all
        // 6.
        assertEquals("§6Mined 5 blocks from the vein!", player.actionBar.get(0).getString());
    }

    @Test
    void withInstantMineTheVeinIsGoneAtOnce() {
        Config.veinPickaxeInstantMine.set(true);
        ServerPlayer player = player(PickaxeRegister.VEIN_PICKAXE.get());
        lineOfOre(4);

        player.gameMode.destroyBlock(start);

        assertEquals(4, dropped(Blocks.IRON_ORE.asItem()));
        assertEquals(4, player.getMainHandItem().getDamageValue());
    }

    private ServerPlayer instantVeinMiner() {
        Config.veinPickaxeInstantMine.set(true);
        return player(PickaxeRegister.VEIN_PICKAXE.get());
    }

    @Test
    void theVeinStopsAtMaxVeinSizeExtraBlocks() {
        // A cap of 2 means start plus 2 extra, so 3 of the 4 ores drop.
        Config.veinPickaxeMaxVeinSize.set(2);
        ServerPlayer player = instantVeinMiner();
        lineOfOre(4);

        player.gameMode.destroyBlock(start);

        assertEquals(3, dropped(Blocks.IRON_ORE.asItem()));
    }

    @Test
    void withoutDiagonalsOnlyOreOfTheSameBlockTouchingAFaceJoins() {
        Config.veinPickaxeCheckDiagonals.set(false);
        ServerPlayer player = instantVeinMiner();
        // East shares a face and joins. The ore at -2 could only be reached through the gold ore
        // to the west, which is a different block, and (1, 1, 1) touches only at a corner. That
        // leaves 2 drops.
        place(Blocks.IRON_ORE, start, start.east(), start.offset(-2, 0, 0), start.offset(1, 1, 1));
        place(Blocks.GOLD_ORE, start.west());

        player.gameMode.destroyBlock(start);

        assertEquals(2, dropped(Blocks.IRON_ORE.asItem()));
        assertTrue(level.getBlockState(start.west()).is(Blocks.GOLD_ORE));
    }

    @Test
    void aNonOreBlockOrDisabledVeinMiningBreaksOnlyTheOneBlock() {
        ServerPlayer player = instantVeinMiner();
        // Stone is not ore, so its neighbour stays.
        place(Blocks.STONE, start, start.east());
        player.gameMode.destroyBlock(start);
        assertTrue(level.getBlockState(start.east()).is(Blocks.STONE));

        Config.veinPickaxeEnable.set(false);
        lineOfOre(4);
        player.gameMode.destroyBlock(start);
        // With vein mining off, only start breaks out of the line of 4.
        assertEquals(1, dropped(Blocks.IRON_ORE.asItem()));
    }

    @Test
    void crouchingStopsTheVeinOnlyWhileCrouchToDisableIsOn() {
        ServerPlayer player = instantVeinMiner();
        BlockPos[] vein = lineOfOre(4);
        player.setShiftKeyDown(true);

        player.gameMode.destroyBlock(start);
        // Crouching stops the vein, so only start drops.
        assertEquals(1, dropped(Blocks.IRON_ORE.asItem()));

        Config.veinPickaxeCrouchToDisable.set(false);
        // The player is still crouched, but with the setting off, breaking vein[1] takes
        // vein[1..3]: 3 more, 4 in all.
        player.gameMode.destroyBlock(vein[1]);
        assertEquals(4, dropped(Blocks.IRON_ORE.asItem()));
    }

    @Test
    void aVeinBlockChangedBeforeItsTurnIsLeftAndCostsNothing() {
        ServerPlayer player = player(PickaxeRegister.VEIN_PICKAXE.get());
        BlockPos[] vein = lineOfOre(4);

        player.gameMode.destroyBlock(start);
        // vein[2] turns to stone after the first break but before its turn.
        place(Blocks.STONE, vein[2]);
        tick(3);

        assertTrue(level.getBlockState(vein[2]).is(Blocks.STONE));
        // Start, vein[1] and vein[3] drop, so vein[3] still breaks even though vein[2] no longer
        // links it. The skipped block adds no damage.
        assertEquals(3, dropped(Blocks.IRON_ORE.asItem()));
        assertEquals(3, player.getMainHandItem().getDamageValue());
    }
}
