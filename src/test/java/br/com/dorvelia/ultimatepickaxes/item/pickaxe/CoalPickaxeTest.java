/*
 * Checks the coal pickaxe. Coal ores give extra coal and experience, other ores give experience at
 * a chance, and the player gets night vision when the light where they stand is dim. Coal ore and
 * other ores also have their own mining speeds. Tests set Config values or the random source,
 * break blocks at pos, and read totalExperience, drops or effects. Config values are changed after
 * the player exists, and the tests still expect them to apply, so they are read when a block
 * breaks.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.dorvelia.ultimatepickaxes.ModTest;
import br.com.dorvelia.ultimatepickaxes.config.Config;
import br.com.dorvelia.ultimatepickaxes.register.PickaxeRegister;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class CoalPickaxeTest extends ModTest {
    private final BlockPos pos = new BlockPos(0, 64, 2);

    @Test
    void coalOreDoesNotAlsoRollTheOtherOreExperience() {
        ServerPlayer player = player(PickaxeRegister.COAL_PICKAXE.get());
        // The other-ore chance is certain and coal experience is set to zero. Any experience from
        // coal ore could only come from the other-ore roll, so 0 shows coal ore skips that roll.
        Config.coalPickaxeOtherOreXPChance.set(1.0);
        Config.coalPickaxeCoalXPMin.set(0);
        Config.coalPickaxeCoalXPBonus.set(0);
        breaks(player, Blocks.COAL_ORE, pos);
        assertEquals(0, player.totalExperience);

        breaks(player, Blocks.IRON_ORE, pos);
        // Iron ore takes the other-ore path, which gives 1 to 3 experience.
        assertTrue(player.totalExperience >= 1 && player.totalExperience <= 3, "XP " + player.totalExperience);
    }

    @Test
    void coalOresGiveExtraCoalAndExperienceUpToTheirBonus() {
        level = new ServerLevel(server, Level.OVERWORLD, highRolls());
        ServerPlayer player = player(PickaxeRegister.COAL_PICKAXE.get());
        // With high rolls, the two coal ores give 8 coal and 10 experience in total, the top of
        // each range.
        breaks(player, Blocks.COAL_ORE, pos);
        breaks(player, Blocks.DEEPSLATE_COAL_ORE, pos);

        assertEquals(8, dropped(Items.COAL));
        assertEquals(10, player.totalExperience);
    }

    @Test
    void coalOreGivesExperienceEvenWhenTheCoalRollFails() {
        ServerPlayer player = player(PickaxeRegister.COAL_PICKAXE.get());
        Config.coalPickaxeExtraCoalChance.set(0.0);
        breaks(player, Blocks.COAL_ORE, pos);

        assertEquals(0, dropped(Items.COAL));
        // Experience is rolled apart from the coal chance; with the other settings untouched it
        // lands between 2 and 5.
        assertTrue(player.totalExperience >= 2 && player.totalExperience <= 5, "XP " + player.totalExperience);
    }

    @Test
    void otherOresGiveExperienceAtTheirChancePlainBlocksNever() {
        ServerPlayer player = player(PickaxeRegister.COAL_PICKAXE.get());
        Config.coalPickaxeOtherOreXPChance.set(0.0);
        breaks(player, Blocks.IRON_ORE, pos);

        Config.coalPickaxeOtherOreXPChance.set(1.0);
        // Stone never counts as an ore, so even a certain chance gives nothing. The total of 0
        // covers both breaks.
        breaks(player, Blocks.STONE, pos);

        assertEquals(0, player.totalExperience);
    }

    @Test
    void nightVisionOnlyWhereThePlayerStandsAtLightEightOrLess() {
        // Stone above pos covers only the mined spot and leaves the player lit. Stone at y 66
        // covers the player's own column instead.
        place(Blocks.STONE, pos.above());
        assertFalse(minesWithNightVision());

        place(Blocks.STONE, new BlockPos(0, 66, 0));
        assertTrue(minesWithNightVision());
        // A torch gives light 14, losing one per block. At 6 blocks the player's spot has 8, so
        // night vision still comes. At 5 blocks it has 9, so none comes.
        place(Blocks.TORCH, new BlockPos(0, 64, -6));
        assertTrue(minesWithNightVision());
        place(Blocks.TORCH, new BlockPos(0, 64, -5));
        assertFalse(minesWithNightVision());
    }

    /** A new player at (0, 64, 0) mines stone; whether it then has night vision, for 400 ticks. */
    private boolean minesWithNightVision() {
        ServerPlayer player = player(PickaxeRegister.COAL_PICKAXE.get());
        breaks(player, Blocks.STONE, pos);
        return player.hasEffect(MobEffects.NIGHT_VISION) && player.getEffect(MobEffects.NIGHT_VISION).getDuration() == 400;
    }

    @Test
    void coalOreAndOtherOresHaveTheirOwnSpeeds() {
        ItemStack stack = new ItemStack(PickaxeRegister.COAL_PICKAXE.get());
        // Only the other-ore speed is changed. Coal ores keep 50 and stone keeps 5, so each group
        // reads its own setting.
        Config.coalPickaxeOtherOreSpeed.set(20.0);

        assertEquals(50f, stack.getDestroySpeed(Blocks.COAL_ORE.defaultBlockState()));
        assertEquals(50f, stack.getDestroySpeed(Blocks.DEEPSLATE_COAL_ORE.defaultBlockState()));
        assertEquals(20f, stack.getDestroySpeed(Blocks.IRON_ORE.defaultBlockState()));
        assertEquals(5f, stack.getDestroySpeed(Blocks.STONE.defaultBlockState()));
    }
}
