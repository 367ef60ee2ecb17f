/*
 * Checks the shadow pickaxe. Any break gives Speed, Haste and Night Vision. Ores also give
 * Invisibility and, at a configured chance, Levitation. Diamond, emerald and ancient-debris ores
 * can teleport the player, at a configured chance, to a spot with solid ground and head room. Hits
 * with the pickaxe blind a mob and, unless turned off in the config, clear its target. Tests
 * change shared Config values and set chances to 0 or 1 so the outcome is fixed.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.dorvelia.ultimatepickaxes.ModTest;
import br.com.dorvelia.ultimatepickaxes.config.Config;
import br.com.dorvelia.ultimatepickaxes.register.PickaxeRegister;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class ShadowPickaxeTest extends ModTest {
    private final BlockPos pos = new BlockPos(0, 64, 2);
    private final BlockPos start = new BlockPos(0, 64, 0);

    private void mine(ServerPlayer player, Block block) {
        place(block, pos);
        player.gameMode.destroyBlock(pos);
    }

    @Test
    void miningGivesSpeedHasteNightVisionAndOresInvisibilityAndLevitation() {
        // A levitation chance of 0 keeps the first ore break from levitating, so the later check
        // can isolate a chance of 1.
        Config.shadowPickaxeLevitationChance.set(0.0);
        ServerPlayer player = player(PickaxeRegister.SHADOW_PICKAXE.get());
        mine(player, Blocks.STONE);
        // An amplifier of 1 is level II. Haste lasts 1200 ticks.
        assertEquals(1, player.getEffect(MobEffects.MOVEMENT_SPEED).getAmplifier());
        assertEquals(1200, player.getEffect(MobEffects.DIG_SPEED).getDuration());
        assertEquals(1, player.getEffect(MobEffects.DIG_SPEED).getAmplifier());
        assertEquals(0, player.getEffect(MobEffects.NIGHT_VISION).getAmplifier());
        assertFalse(player.hasEffect(MobEffects.INVISIBILITY));

        // The ore break adds the 600-tick Invisibility that the stone break did not.
        mine(player, Blocks.IRON_ORE);
        assertEquals(600, player.getEffect(MobEffects.INVISIBILITY).getDuration());
        assertFalse(player.hasEffect(MobEffects.LEVITATION));
        Config.shadowPickaxeLevitationChance.set(1.0);
        mine(player, Blocks.IRON_ORE);
        assertEquals(20, player.getEffect(MobEffects.LEVITATION).getDuration());
    }

    @Test
    void onlyRareOresTeleportOntoTheFirstAirAboveSolidGroundWithRoomForTheHead() {
        // The level is rebuilt with fixedRandom(0f), so every teleport aims at the same spot,
        // which the assertions expect at x -10, z -10.
        level = new ServerLevel(server, Level.OVERWORLD, fixedRandom(0f));
        Config.shadowPickaxeTeleportChance.set(1.0);
        ServerPlayer player = player(PickaxeRegister.SHADOW_PICKAXE.get());
        // There is no ground at the target yet, so the player stays at start.
        mine(player, Blocks.DIAMOND_ORE);
        assertEquals(start, player.blockPosition());
        // Stone at y 63 and 64 now gives ground with air above. Iron ore is not a rare ore, so the
        // player still stays.
        place(Blocks.STONE, new BlockPos(-10, 63, -10), new BlockPos(-10, 64, -10));
        mine(player, Blocks.IRON_ORE);
        assertEquals(start, player.blockPosition());
        // Stone at y 66 takes away head room above the landing cell at y 65, so the diamond ore
        // leaves the player in place.
        place(Blocks.STONE, new BlockPos(-10, 66, -10));
        mine(player, Blocks.DIAMOND_ORE);
        assertEquals(start, player.blockPosition());
        place(Blocks.AIR, new BlockPos(-10, 66, -10));

        for (Block rare : new Block[] {Blocks.DIAMOND_ORE, Blocks.EMERALD_ORE, Blocks.ANCIENT_DEBRIS}) {
            // The player is moved back to start each round, so each rare ore has to teleport on
            // its own.
            player.setPos(0.5, 64, 0.5);
            mine(player, rare);
            assertEquals(new BlockPos(-10, 65, -10), player.blockPosition(), rare.toString());
        }
        // A teleport also gives 40 ticks of Darkness.
        assertEquals(40, player.getEffect(MobEffects.DARKNESS).getDuration());
    }

    /**
     * Spawns a zombie near the player, aims it at the given player, then has that player hit it.
     */
    private Mob hitZombieTargeting(ServerPlayer player) {
        Mob zombie = EntityType.ZOMBIE.create(level);
        zombie.setPos(0.5, 64, 2.5);
        level.addFreshEntity(zombie);
        zombie.setTarget(player);
        player.attack(zombie);
        return zombie;
    }

    @Test
    void itsHitsBlindAMobAndClearItsTargetUnlessAggroRemovalIsOff() {
        ServerPlayer player = player(PickaxeRegister.SHADOW_PICKAXE.get());
        Mob zombie = hitZombieTargeting(player);
        assertNull(zombie.getTarget());
        assertEquals(200, zombie.getEffect(MobEffects.BLINDNESS).getDuration());

        // With aggro removal off, the target is kept but the blindness still applies.
        Config.shadowPickaxeRemoveMobAggro.set(false);
        zombie = hitZombieTargeting(player);
        assertSame(player, zombie.getTarget());
        assertTrue(zombie.hasEffect(MobEffects.BLINDNESS));

        // A different pickaxe neither blinds the mob nor clears its target.
        ServerPlayer other = player(PickaxeRegister.TIME_PICKAXE.get());
        zombie = hitZombieTargeting(other);
        assertSame(other, zombie.getTarget());
        assertFalse(zombie.hasEffect(MobEffects.BLINDNESS));
    }
}
