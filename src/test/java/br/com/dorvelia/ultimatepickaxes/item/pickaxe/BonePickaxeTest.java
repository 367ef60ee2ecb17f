/*
 * Checks the bone pickaxe's rewards for breaking one block at pos. Each test fixes the outcome in
 * one of two ways: it builds the level with a chosen random source, or it sets Config chances to
 * zero. It then counts the dropped items and reads the player's effects.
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
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class BonePickaxeTest extends ModTest {
    /**
     * This is where every break happens, two blocks along +z from (0, 64, 0), the spot where a new
     * player stands.
     */
    private final BlockPos pos = new BlockPos(0, 64, 2);

    @Test
    void anOreGivesBonesBoneMealAndAbsorptionII() {
        // The level is replaced before the player is made, so the break uses the high-rolling
        // random source. That gives the top counts: 3 bones, 4 bone meal, and Absorption at
        // amplifier 1, which is level II.
        level = new ServerLevel(server, Level.OVERWORLD, highRolls());
        ServerPlayer player = player(PickaxeRegister.BONE_PICKAXE.get());
        breaks(player, Blocks.IRON_ORE, pos);

        assertEquals(3, dropped(Items.BONE));
        assertEquals(4, dropped(Items.BONE_MEAL));
        assertEquals(1, player.getEffect(MobEffects.ABSORPTION).getAmplifier());
    }

    @Test
    void withEveryChanceFailedAnOreStillGivesRegenerationOnly() {
        ServerPlayer player = player(PickaxeRegister.BONE_PICKAXE.get());
        // With all three chances at zero, no random reward can appear. Regeneration is still
        // expected, so it does not hang on any of these rolls.
        Config.bonePickaxeDropBoneRate.set(0.0);
        Config.bonePickaxeBoneMealChance.set(0.0);
        Config.bonePickaxeAbsorptionChance.set(0.0);
        breaks(player, Blocks.IRON_ORE, pos);

        assertEquals(0, dropped(Items.BONE) + dropped(Items.BONE_MEAL));
        assertTrue(player.hasEffect(MobEffects.REGENERATION));
        assertFalse(player.hasEffect(MobEffects.ABSORPTION));
    }

    @Test
    void plainBlocksGiveNothing() {
        // Every roll is pinned to 0f here, so the result is the same on every run. Stone must give
        // no items and neither effect.
        level = new ServerLevel(server, Level.OVERWORLD, fixedRandom(0f));
        ServerPlayer player = player(PickaxeRegister.BONE_PICKAXE.get());
        breaks(player, Blocks.STONE, pos);

        assertEquals(0, dropped(Items.BONE) + dropped(Items.BONE_MEAL));
        assertFalse(player.hasEffect(MobEffects.REGENERATION));
        assertFalse(player.hasEffect(MobEffects.ABSORPTION));
    }
}
