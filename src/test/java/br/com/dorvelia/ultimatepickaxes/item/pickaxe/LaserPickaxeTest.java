/*
 * Checks the laser pickaxe. After a block is mined, it breaks further blocks in a line the way the
 * player faces, wears the stack for each block and gives Haste. ahead(n) is the block n steps
 * south of pos, the default facing. fires reports whether the stone right behind the mined block
 * broke. Tests vary Config, pitch, yaw and stack damage to check line length, direction, stopping
 * rules and when no beam fires.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import br.com.dorvelia.ultimatepickaxes.ModTest;
import br.com.dorvelia.ultimatepickaxes.config.Config;
import br.com.dorvelia.ultimatepickaxes.register.PickaxeRegister;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class LaserPickaxeTest extends ModTest {
    private final BlockPos pos = new BlockPos(0, 64, 2);

    private BlockPos ahead(int steps) {
        return pos.relative(Direction.SOUTH, steps);
    }

    /** Mines the block at pos, stone just ahead: did the beam take the stone? */
    private boolean fires(ServerPlayer player, Block mined) {
        place(Blocks.STONE, ahead(1));
        place(mined, pos);
        player.gameMode.destroyBlock(pos);
        return level.getBlockState(ahead(1)).isAir();
    }

    @Test
    void breaksTheLineAheadAndWearsPerBlock() {
        // Seven cobblestone and 1 + 6 × 2 = 13 damage match the mined stone plus six beam blocks.
        // So ahead(7) is past the beam's reach with the other settings untouched.
        Config.laserPickaxeDurabilityPerBlock.set(2);
        ServerPlayer player = player(PickaxeRegister.LASER_PICKAXE.get());
        for (int i = 0; i <= 7; i++) {
            place(Blocks.STONE, ahead(i));
        }
        player.gameMode.destroyBlock(pos);

        assertEquals(7, dropped(Blocks.COBBLESTONE.asItem()));
        assertEquals(13, player.getMainHandItem().getDamageValue());
        assertEquals(2, player.getEffect(MobEffects.DIG_SPEED).getAmplifier());
    }

    @Test
    void pitchPastFortyFiveAimsUpOrDownElseTheYawPicksTheSide() {
        // A one-block beam shows exactly which neighbour went. At yaw 90 the player faces west,
        // and pitch ±45 still aims west, while -46 aims up and 46 aims down.
        Config.laserPickaxeBlocksBreak.set(1);
        ServerPlayer player = player(PickaxeRegister.LASER_PICKAXE.get());
        player.setYRot(90);
        float[] pitch = {-46, -45, 46, 45};
        Direction[] aim = {Direction.UP, Direction.WEST, Direction.DOWN, Direction.WEST};
        for (int i = 0; i < aim.length; i++) {
            player.setXRot(pitch[i]);
            place(Blocks.STONE, pos);
            for (Direction side : Direction.values()) {
                place(Blocks.STONE, pos.relative(side));
            }
            player.gameMode.destroyBlock(pos);
            for (Direction side : Direction.values()) {
                assertEquals(side == aim[i], level.getBlockState(pos.relative(side)).isAir());
            }
        }
    }

    @Test
    void airIsPassedAndAnUntakenBlockStopsTheLineOrIsSkipped() {
        ServerPlayer player = player(PickaxeRegister.LASER_PICKAXE.get());
        // ahead(1) is air and is passed at no cost, and obsidian at ahead(3) is not taken. When
        // the beam stops, it breaks ahead(2) and ends, for 2 damage counting the mined block. When
        // it skips, it also breaks ahead(4), for 3 damage.
        for (boolean stop : new boolean[] {true, false}) {
            Config.laserPickaxeStopOnNonBreakable.set(stop);
            place(Blocks.STONE, pos, ahead(2), ahead(4));
            place(Blocks.OBSIDIAN, ahead(3));
            int damage = player.getMainHandItem().getDamageValue();
            player.gameMode.destroyBlock(pos);

            assertTrue(level.getBlockState(ahead(2)).isAir());
            assertEquals(!stop, level.getBlockState(ahead(4)).isAir());
            assertEquals(damage + (stop ? 2 : 3), player.getMainHandItem().getDamageValue());
        }
    }

    @Test
    void noBeamFromAnUntakenBlockWhenDisabledOrUnderMinDurability() {
        ServerPlayer player = player(PickaxeRegister.LASER_PICKAXE.get());
        // Stone bricks as the mined block give no beam, and neither does stone with the laser
        // disabled.
        assertFalse(fires(player, Blocks.STONE_BRICKS));
        Config.laserPickaxeEnable.set(false);
        assertFalse(fires(player, Blocks.STONE));
        Config.laserPickaxeEnable.set(true);

        // 9, then 10, uses left after the mined block's own point.
        player.getMainHandItem().setDamageValue(840);
        assertFalse(fires(player, Blocks.STONE));
        // Below the minimum there is no Haste either, so the effect comes only with the beam.
        assertFalse(player.hasEffect(MobEffects.DIG_SPEED));
        player.getMainHandItem().setDamageValue(839);
        assertTrue(fires(player, Blocks.STONE));
    }

    @Test
    void aBlockListedInExtraBlocksIsTaken() {
        // The entry that is not a valid id is passed over. Listed obsidian can then be taken both
        // as the mined block and in the beam.
        Config.laserPickaxeExtraBlocks.set(List.of("not an id!", "minecraft:obsidian"));
        ServerPlayer player = player(PickaxeRegister.LASER_PICKAXE.get());
        place(Blocks.OBSIDIAN, ahead(2));
        assertTrue(fires(player, Blocks.OBSIDIAN));
        assertTrue(level.getBlockState(ahead(2)).isAir());
    }
}
