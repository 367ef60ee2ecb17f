/*
 * Checks the TNT pickaxe. Breaking a coal block or an ore sets off a blast, and the coal block's
 * blast reaches further. The blast also gives the player Resistance III and Fire Resistance. Plain
 * stone, or any block with the explosion config off, breaks with no blast and no buffs. Stone
 * placed at set distances east of pos shows how far each blast reached.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.dorvelia.ultimatepickaxes.ModTest;
import br.com.dorvelia.ultimatepickaxes.config.Config;
import br.com.dorvelia.ultimatepickaxes.register.PickaxeRegister;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class TNTPickaxeTest extends ModTest {
    private final BlockPos pos = new BlockPos(0, 64, 4);

    @Test
    void aCoalBlockSetsOffTheBlastAtItsOwnRadius() {
        ServerPlayer player = player(PickaxeRegister.TNT_PICKAXE.get());
        place(Blocks.COAL_BLOCK, pos);
        // Stone at +3 and +5 brackets the coal block's reach: the first is expected to be cleared
        // and the second to stay.
        place(Blocks.STONE, pos.offset(3, 0, 0), pos.offset(5, 0, 0));

        player.gameMode.destroyBlock(pos);

        assertTrue(level.getBlockState(pos.offset(3, 0, 0)).isAir());
        assertTrue(level.getBlockState(pos.offset(5, 0, 0)).is(Blocks.STONE));
        // An amplifier of 2 is Resistance III.
        assertEquals(2, player.getEffect(MobEffects.DAMAGE_RESISTANCE).getAmplifier());
        assertTrue(player.hasEffect(MobEffects.FIRE_RESISTANCE));
    }

    @Test
    void anOreSetsOffABlastAtTheOreRadius() {
        ServerPlayer player = player(PickaxeRegister.TNT_PICKAXE.get());
        place(Blocks.IRON_ORE, pos);
        // For an ore, the reach falls between 2 and 3 blocks.
        place(Blocks.STONE, pos.offset(2, 0, 0), pos.offset(3, 0, 0));

        player.gameMode.destroyBlock(pos);

        assertTrue(level.getBlockState(pos.offset(2, 0, 0)).isAir());
        assertTrue(level.getBlockState(pos.offset(3, 0, 0)).is(Blocks.STONE));
        assertTrue(player.hasEffect(MobEffects.DAMAGE_RESISTANCE));
    }

    @Test
    void noBlastOrBuffsOnPlainStoneOrWithExplosionsOff() {
        ServerPlayer player = player(PickaxeRegister.TNT_PICKAXE.get());
        // Stone at pos is broken, and its neighbour at +1 shows whether a blast happened.
        place(Blocks.STONE, pos, pos.offset(1, 0, 0));
        player.gameMode.destroyBlock(pos);

        // With explosions off, even iron ore must leave the neighbour and give no Resistance. The
        // neighbour check below covers both breaks.
        Config.enablePickaxeTNTExplosions.set(false);
        breaks(player, Blocks.IRON_ORE, pos);

        assertTrue(level.getBlockState(pos.offset(1, 0, 0)).is(Blocks.STONE));
        assertFalse(player.hasEffect(MobEffects.DAMAGE_RESISTANCE));
    }
}
