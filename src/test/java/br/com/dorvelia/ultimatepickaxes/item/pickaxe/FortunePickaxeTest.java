/*
 * Checks the fortune pickaxe's break rewards: luck, an extra drop, a jackpot with a set
 * multiplier, and experience that depends on the ore. mine(Block) makes both chances certain, then
 * creates a fresh player and breaks once. mine(ServerPlayer, Block) reuses a player, so experience
 * builds up across breaks.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.dorvelia.ultimatepickaxes.ModTest;
import br.com.dorvelia.ultimatepickaxes.config.Config;
import br.com.dorvelia.ultimatepickaxes.register.PickaxeRegister;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class FortunePickaxeTest extends ModTest {
    private final BlockPos pos = new BlockPos(0, 64, 2);

    private ServerPlayer mine(Block block) {
        // Both chances are set before the player exists, so every break in the test wins the extra
        // drop and the jackpot.
        Config.fortunePickaxeExtraDropChance.set(1.0);
        Config.fortunePickaxeJackpotChance.set(1.0);
        ServerPlayer player = player(PickaxeRegister.FORTUNE_PICKAXE.get());
        mine(player, block);
        return player;
    }

    private void mine(ServerPlayer player, Block block) {
        place(block, pos);
        player.gameMode.destroyBlock(pos);
    }

    @Test
    void miningAnOreGivesLuckAnExtraDropAJackpotAndExperience() {
        Config.fortunePickaxeJackpotMultiplier.set(4);
        ServerPlayer player = mine(Blocks.IRON_ORE);

        assertEquals(4, player.getEffect(MobEffects.LUCK).getAmplifier());
        // The count is the ore itself, one extra drop, and a jackpot of 4 from the multiplier. The
        // jackpot message is the first action bar line.
        assertEquals(1 + 1 + 4, dropped(Blocks.IRON_ORE.asItem()));
        assertEquals("§6§l✦ JACKPOT! ✦", player.actionBar.get(0).getString());
        assertEquals(5, player.totalExperience);
    }

    @Test
    void stoneGetsLuckButNoOreBonus() {
        ServerPlayer player = mine(Blocks.STONE);

        assertTrue(player.hasEffect(MobEffects.LUCK));
        // Even with both chances certain, stone drops only its usual cobblestone and gives no
        // experience.
        assertEquals(1, dropped(Blocks.COBBLESTONE.asItem()));
        assertEquals(0, player.totalExperience);
    }

    @Test
    void experienceFollowsTheOreKind() {
        Config.fortunePickaxeCoalXP.set(3);
        ServerPlayer player = player(PickaxeRegister.FORTUNE_PICKAXE.get());
        Block[] ores = {Blocks.COAL_ORE, Blocks.COPPER_ORE, Blocks.DEEPSLATE_IRON_ORE, Blocks.DEEPSLATE_GOLD_ORE,
                Blocks.DIAMOND_ORE, Blocks.DEEPSLATE_EMERALD_ORE, Blocks.ANCIENT_DEBRIS};
        // These are the expected experience values for the ores above, in the same order. The coal
        // value is the 3 set above, and copper also expects 3.
        int[] xp = {3, 3, 5, 7, 10, 15, 20};
        for (int i = 0; i < ores.length; i++) {
            // Experience is measured as a difference, so earlier breaks are not counted.
            int before = player.totalExperience;
            mine(player, ores[i]);
            assertEquals(xp[i], player.totalExperience - before, ores[i].toString());
        }
    }
}
