/*
 * Checks the pathfinder pickaxe's tunnel mode. Crouch-using the pickaxe sets a PathfinderMode flag
 * in the stack's custom data. While the flag is on, breaking one block clears a 3x3x3 space in the
 * direction the player faces and spares protected blocks. It also fills shallow holes in the floor
 * with cobblestone, sets a torch on the floor after a tick, and wears the pickaxe once per block.
 * Each test starts from tunnellerBeforeAWall, with pos as the wall block at the player's feet.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import br.com.dorvelia.ultimatepickaxes.ModTest;
import br.com.dorvelia.ultimatepickaxes.register.PickaxeRegister;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class PathfinderPickaxeTest extends ModTest {
    private final BlockPos pos = new BlockPos(0, 64, 1);

    /** A player facing south in tunnel mode, before a solid wall of stone 3 wide, 5 high and 3 deep. */
    private ServerPlayer tunnellerBeforeAWall() {
        ServerPlayer player = player(PickaxeRegister.PATHFINDER_PICKAXE.get());
        // The crouch is held only for the use that switches the mode on. Later breaks in the tests
        // are made standing.
        player.setShiftKeyDown(true);
        use(player);
        player.setShiftKeyDown(false);
        // The wall spans x -1..1, y 62..66 and z 1..3. Rows 62 and 63 lie under the 3x3x3 tunnel
        // at y 64..66 and give it a solid floor.
        for (BlockPos stone : BlockPos.betweenClosed(new BlockPos(-1, 62, 1), new BlockPos(1, 66, 3))) {
            place(Blocks.STONE, stone);
        }
        return player;
    }

    @Test
    void aTorchIsPlacedOnTheFloorOfTheTunnel() {
        ServerPlayer player = tunnellerBeforeAWall();

        player.gameMode.destroyBlock(pos);
        tick(1);

        assertTrue(level.getBlockState(pos).is(Blocks.TORCH));
        assertTrue(level.getBlockState(pos.below()).isSolid());
        // 27 is 3 × 3 × 3 stone blocks, each dropping one cobblestone.
        assertEquals(27, dropped(Blocks.COBBLESTONE.asItem()));
    }

    @Test
    void risingGroundAheadGetsAStepAndADropALadderDownThatLeavesTheTunnelOpen() {
        ServerPlayer player = tunnellerBeforeAWall();
        // With ore left standing at z 3 at heights 64 and 65, the test expects a cobblestone step
        // at (0, 64, 2), in front of the ore.
        place(Blocks.IRON_ORE, new BlockPos(0, 64, 3), new BlockPos(0, 65, 3));
        player.gameMode.destroyBlock(pos);
        assertTrue(level.getBlockState(pos.south()).is(Blocks.COBBLESTONE));

        // A fresh wall goes over the old spot. Opening x 0, y 62..63 at z 2 and 3 leaves a hole
        // under the tunnel floor that is deeper than one block. The stone at y 59 gives that hole
        // a bottom.
        player = tunnellerBeforeAWall();
        place(Blocks.AIR, new BlockPos(0, 62, 2), new BlockPos(0, 63, 2), new BlockPos(0, 62, 3), new BlockPos(0, 63, 3));
        place(Blocks.STONE, new BlockPos(0, 59, 3));
        player.gameMode.destroyBlock(pos);
        tick(1);

        assertTrue(level.getBlockState(pos).is(Blocks.TORCH));
        assertTrue(level.getBlockState(new BlockPos(0, 60, 2)).is(Blocks.LADDER));
        // 52 is 25 from the first break, where the two iron ores are spared, plus 27 from the
        // second.
        assertEquals(52, dropped(Blocks.COBBLESTONE.asItem()));
    }

    @Test
    void crouchUseTogglesTheModeOnTheStackAndOffAgainMiningIsPlain() {
        ServerPlayer player = tunnellerBeforeAWall();
        // The setup's crouch-use already switched the mode on. A standing use returns PASS, so
        // only a crouched use toggles it.
        assertEquals("⛏ Tunnel Mode: ENABLED", player.actionBar.get(0).getString());
        assertTrue(player.getMainHandItem().get(DataComponents.CUSTOM_DATA).copyTag().getBoolean("PathfinderMode"));
        assertEquals(InteractionResult.PASS, use(player));

        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.SUCCESS, use(player));
        player.setShiftKeyDown(false);
        // With the mode off, only the one block breaks: one cobblestone, one point of damage, and
        // the stone behind it stays.
        player.gameMode.destroyBlock(pos);

        assertEquals("⛏ Tunnel Mode: DISABLED", player.actionBar.get(1).getString());
        assertTrue(level.getBlockState(pos.south()).is(Blocks.STONE));
        assertEquals(1, dropped(Blocks.COBBLESTONE.asItem()));
        assertEquals(1, player.getMainHandItem().getDamageValue());
    }

    @Test
    void tunnelModeClears3x3x3SparingProtectedBlocksFillsTheFloorAndWearsPerBlock() {
        ServerPlayer player = tunnellerBeforeAWall();
        // These four positions are the only ones inside the tunnel expected to stay filled: the
        // torch at pos, a chest, an iron ore and bedrock.
        List<BlockPos> kept = List.of(pos, new BlockPos(1, 65, 2), new BlockPos(-1, 66, 3), new BlockPos(0, 66, 2));
        place(Blocks.CHEST, kept.get(1));
        place(Blocks.IRON_ORE, kept.get(2));
        place(Blocks.BEDROCK, kept.get(3));
        // Each of these sits one step outside the 3x3x3 on one axis (z 4, x 2, y 67), to show the
        // clearing stops at its edges.
        BlockPos[] beyond = {new BlockPos(0, 64, 4), new BlockPos(2, 64, 2), new BlockPos(0, 67, 2)};
        place(Blocks.STONE, beyond);
        BlockPos gap = new BlockPos(1, 63, 2);
        BlockPos drop = new BlockPos(-1, 63, 3);
        // The gap is one block deep and is expected to be filled. The drop is two deep, with (-1,
        // 62, 3) also air, and is expected to stay open.
        place(Blocks.AIR, gap, drop, drop.below());

        player.gameMode.destroyBlock(pos);
        tick(1);

        for (BlockPos inside : BlockPos.betweenClosed(new BlockPos(-1, 64, 1), new BlockPos(1, 66, 3))) {
            assertEquals(kept.contains(inside), !level.getBlockState(inside).isAir(), inside.toString());
        }
        for (BlockPos outside : beyond) {
            assertTrue(level.getBlockState(outside).is(Blocks.STONE), outside.toString());
        }
        assertTrue(level.getBlockState(gap).is(Blocks.COBBLESTONE));
        assertTrue(level.getBlockState(drop).isAir());
        // 27 cells minus the three protected ones leaves 24 broken stones: 24 cobblestone and 24
        // points of damage. Pos was stone when broken and holds the torch only afterwards.
        assertEquals(24, dropped(Blocks.COBBLESTONE.asItem()));
        assertEquals(24, player.getMainHandItem().getDamageValue());
    }

    @Test
    void theTunnelRunsTheWayThePlayerFacesEvenAtANegativeYaw() {
        ServerPlayer player = tunnellerBeforeAWall();
        // At this yaw the test expects the tunnel to run along +x from (-1, 64, 1). It clears (1,
        // 64, 1) and leaves (0, 64, 3) to the south as stone.
        player.setYRot(-100);

        player.gameMode.destroyBlock(new BlockPos(-1, 64, 1));

        assertTrue(level.getBlockState(new BlockPos(1, 64, 1)).isAir());
        assertTrue(level.getBlockState(new BlockPos(0, 64, 3)).is(Blocks.STONE));
    }
}
