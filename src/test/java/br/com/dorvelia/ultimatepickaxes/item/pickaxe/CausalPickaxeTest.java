/*
 * Checks the causal pickaxe, which keeps a state and a chain from one break to the next. Each
 * break puts the block in a category, applies the effect tied to the previous break's category,
 * and either grows or restarts the chain. mine places and breaks a block at pos and returns the
 * experience gained. lastMessage reads the newest action bar line, and stateAndChain reads the two
 * tooltip lines for state and chain. Tests drive one shared player through a run of breaks and
 * check after each.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import br.com.dorvelia.ultimatepickaxes.ModTest;
import br.com.dorvelia.ultimatepickaxes.register.PickaxeRegister;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class CausalPickaxeTest extends ModTest {
    private final BlockPos pos = new BlockPos(0, 64, 2);
    /**
     * Each test sets this first, because mine, lastMessage and stateAndChain all read it.
     */
    private ServerPlayer player;

    /** Breaks the block at pos and says how much experience that gave. */
    private int mine(Block block) {
        place(block, pos);
        int before = player.totalExperience;
        player.gameMode.destroyBlock(pos);
        // The result is a difference, so experience from earlier breaks is left out.
        return player.totalExperience - before;
    }

    private String lastMessage() {
        // This throws if the action bar is empty, so call it only after a break or tick has shown
        // something.
        return player.actionBar.get(player.actionBar.size() - 1).getString();
    }

    private List<String> stateAndChain() {
        return player.getMainHandItem().getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL)
                .subList(2, 4).stream().map(line -> line.getString()).toList();
    }

    @Test
    void eachBreakAppliesTheEffectOfThePreviousBreaksCategory() {
        level = new ServerLevel(server, Level.OVERWORLD, fixedRandom(0f));
        player = player(PickaxeRegister.CAUSAL_PICKAXE.get());
        // Each check reflects the block broken just before. After stone comes Haste amplifier 1,
        // after dirt Luck 1, and after gravel Mining Fatigue 0.
        mine(Blocks.STONE);
        assertFalse(player.hasEffect(MobEffects.DIG_SPEED));
        mine(Blocks.DIRT);
        assertEquals(1, player.getEffect(MobEffects.DIG_SPEED).getAmplifier());
        mine(Blocks.GRAVEL);
        assertEquals(1, player.getEffect(MobEffects.LUCK).getAmplifier());
        mine(Blocks.DEEPSLATE_DIAMOND_ORE);
        assertEquals(0, player.getEffect(MobEffects.DIG_SLOWDOWN).getAmplifier());

        // After the deepslate diamond ore, iron ore gives 6 experience and Haste amplifier 2.
        // After the iron ore, granite drops two of itself.
        assertEquals(6, mine(Blocks.IRON_ORE));
        assertEquals(2, player.getEffect(MobEffects.DIG_SPEED).getAmplifier());
        mine(Blocks.GRANITE);
        assertEquals(2, dropped(Blocks.GRANITE.asItem()));
    }

    @Test
    void chainsGrowOnOneCategoryUpToFiveAndRestartOnAChange() {
        player = player(PickaxeRegister.CAUSAL_PICKAXE.get());
        // Seven diamond ores in a row give 0 for the first, which follows the neutral start. Then
        // they give 6, rising by one each time to 10, where it holds, and the action bar shows x7.
        for (int xp : new int[] {0, 6, 7, 8, 9, 10, 10}) {
            assertEquals(xp, mine(Blocks.DIAMOND_ORE));
        }
        assertEquals("⚡ State: RARE_ORE [x7]", lastMessage());

        // Mossy cobblestone still gets the rare-ore reward of 10. Emerald ore then follows a
        // non-ore and gets 0; its state line has no [xN] because the chain restarted. Ancient
        // debris after it gets the base 6.
        assertEquals(10, mine(Blocks.MOSSY_COBBLESTONE));
        assertEquals(0, mine(Blocks.EMERALD_ORE));
        assertEquals("⚡ State: RARE_ORE", lastMessage());
        assertEquals(6, mine(Blocks.ANCIENT_DEBRIS));
    }

    @Test
    void tooltipAndActionBarShowTheStateAndChain() {
        player = player(PickaxeRegister.CAUSAL_PICKAXE.get());
        // A fresh stack reads NEUTRAL with a 0x chain, and ticks with no break show nothing.
        assertEquals(List.of("🔗 Current State: NEUTRAL", "⛓ Chain: 0x"), stateAndChain());
        tick(60);
        assertTrue(player.actionBar.isEmpty());

        mine(Blocks.STONE);
        assertEquals("🪨 State: STONE", lastMessage());
        // Granite falls under the same STONE state, so it extends the chain to 2 instead of
        // restarting it.
        mine(Blocks.GRANITE);
        assertEquals("🪨 State: STONE [x2]", lastMessage());
        assertEquals(List.of("🔗 Current State: STONE", "⛓ Chain: 2x"), stateAndChain());

        // After clearing, 60 ticks alone bring back exactly one state line, so the message is
        // repeated on a timer, not only on a break.
        player.actionBar.clear();
        tick(60);
        assertEquals("🪨 State: STONE [x2]", lastMessage());
        assertEquals(1, player.actionBar.size());
    }
}
