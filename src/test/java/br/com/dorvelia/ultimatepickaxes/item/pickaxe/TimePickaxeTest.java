/*
 * Checks the time pickaxe. On each break it may repair itself, may grow nearby crops, slows mobs
 * within a radius that are targeting the player, and gives the player Haste III and Speed II. Each
 * chance is set to 0 or 1 through the shared Config, so every outcome is fixed. Stone at pos is
 * broken through the mineStone helper.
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
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;

import org.junit.jupiter.api.Test;

class TimePickaxeTest extends ModTest {
    private final BlockPos pos = new BlockPos(0, 64, 2);

    private void mineStone(ServerPlayer player) {
        breaks(player, Blocks.STONE, pos);
    }

    @Test
    void repairTakesRepairAmountOffTheDamageBeforeTheBlockWears() {
        // A chance of 1 forces the repair. Damage 10 becomes 6, so the repair takes off 5 and the
        // break then adds 1 (10 − 5 + 1). With the chance at 0 the break only adds 1, giving 7.
        Config.timePickaxeRepairChance.set(1.0);
        ServerPlayer player = player(PickaxeRegister.TIME_PICKAXE.get());
        player.getMainHandItem().setDamageValue(10);
        mineStone(player);
        assertEquals(6, player.getMainHandItem().getDamageValue());

        Config.timePickaxeRepairChance.set(0.0);
        mineStone(player);
        assertEquals(7, player.getMainHandItem().getDamageValue());
    }

    @Test
    void cropsWithinTheRangeGrowAtTheChance() {
        ServerPlayer player = player(PickaxeRegister.TIME_PICKAXE.get());
        // The first crop is 2 blocks out on both horizontal axes and 1 up. The second is 3 along
        // x, and the third is 2 up. Only the first is expected to grow.
        BlockPos[] crops = {pos.offset(2, 1, -2), pos.offset(3, 0, 0), pos.above(2)};
        place(Blocks.WHEAT, crops);
        Config.timePickaxePlantGrowthChance.set(0.0);
        mineStone(player);
        assertEquals(0, level.getBlockState(crops[0]).getValue(CropBlock.AGE));

        Config.timePickaxePlantGrowthChance.set(1.0);
        mineStone(player);
        // The test asks for at least two ages of growth, not an exact amount.
        assertTrue(level.getBlockState(crops[0]).getValue(CropBlock.AGE) >= 2);
        assertEquals(0, level.getBlockState(crops[1]).getValue(CropBlock.AGE));
        assertEquals(0, level.getBlockState(crops[2]).getValue(CropBlock.AGE));
    }

    private Mob zombieAt(double x, ServerPlayer target) {
        Mob zombie = EntityType.ZOMBIE.create(level);
        zombie.setPos(x, 64, 2.5);
        level.addFreshEntity(zombie);
        zombie.setTarget(target);
        return zombie;
    }

    @Test
    void onlyMobsTargetingThePlayerWithinTheRadiusAreSlowed() {
        ServerPlayer player = player(PickaxeRegister.TIME_PICKAXE.get());
        // The hunter is 5 blocks east and the far zombie 12 east, both targeting the player, so
        // the slowing radius lies between them. The idle zombie has no target.
        Mob hunter = zombieAt(5.5, player);
        Mob idle = zombieAt(-5.5, null);
        Mob far = zombieAt(12.5, player);

        mineStone(player);

        // An amplifier of 3 is Slowness IV, and 2 is Mining Fatigue III.
        assertEquals(3, hunter.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        assertEquals(2, hunter.getEffect(MobEffects.DIG_SLOWDOWN).getAmplifier());
        assertFalse(idle.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        assertFalse(far.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
    }

    @Test
    void miningGivesHasteIIIAndSpeedII() {
        ServerPlayer player = player(PickaxeRegister.TIME_PICKAXE.get());

        mineStone(player);

        // An amplifier of 2 is Haste III, and 1 is Speed II.
        assertEquals(2, player.getEffect(MobEffects.DIG_SPEED).getAmplifier());
        assertEquals(1, player.getEffect(MobEffects.MOVEMENT_SPEED).getAmplifier());
    }
}
