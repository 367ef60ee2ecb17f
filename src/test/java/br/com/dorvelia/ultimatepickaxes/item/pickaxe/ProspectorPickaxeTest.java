/*
 * Checks the prospector pickaxe. Breaking stone scans for rare ores nearby and writes the count
 * and the nearest ore's direction to the action bar, or a "none" message if there are none. Scans
 * are spaced 60 ticks apart, and the wait is kept on the item stack. The pickaxe also gives Haste
 * while it is the selected item.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.dorvelia.ultimatepickaxes.ModTest;
import br.com.dorvelia.ultimatepickaxes.register.PickaxeRegister;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class ProspectorPickaxeTest extends ModTest {
    private final BlockPos pos = new BlockPos(0, 64, 2);

    private void mineStone(ServerPlayer player) {
        breaks(player, Blocks.STONE, pos);
    }

    @Test
    void miningStoneReportsTheNearestRareOreAndItsDirection() {
        ServerPlayer player = player(PickaxeRegister.PROSPECTOR_PICKAXE.get());
        // Each test that scans first waits 60 ticks, the same spacing the pulse test checks
        // between scans.
        tick(60);
        // The gold ore is about 4.4 blocks away (offset 3, -3, 1) and the diamond ore 5 blocks
        // away, so gold is the nearest. Its largest offset is +3 in x, so it is reported as east.
        // Iron ore is not counted. Ancient debris at 16 on each axis is counted and emerald ore at
        // 17 up is not, giving 3 ores.
        place(Blocks.DEEPSLATE_GOLD_ORE, pos.offset(3, -3, 1));
        place(Blocks.DIAMOND_ORE, pos.offset(0, 0, 5));
        place(Blocks.IRON_ORE, pos.above());
        place(Blocks.ANCIENT_DEBRIS, pos.offset(-16, 16, -16));
        place(Blocks.EMERALD_ORE, pos.offset(0, 17, 0));

        mineStone(player);
        assertEquals("💎 Found 3 ore(s)! Nearest: Gold to the east", player.actionBar.get(0).getString());
    }

    @Test
    void onlyListedStonesScanAndNoneNearIsSaid() {
        ServerPlayer player = player(PickaxeRegister.PROSPECTOR_PICKAXE.get());
        tick(60);
        // Breaking iron ore gives no message, so only the listed stones start a scan.
        breaks(player, Blocks.IRON_ORE, pos);
        assertTrue(player.actionBar.isEmpty());
        mineStone(player);
        assertEquals("🔍 No rare ores detected nearby", player.actionBar.get(0).getString());
    }

    @Test
    void aPulseWaitsSixtyTicksKeptOnTheStack() {
        ServerPlayer player = player(PickaxeRegister.PROSPECTOR_PICKAXE.get());
        tick(60);
        mineStone(player);
        // Fifty-nine ticks is too soon and the second break gives no message. One more tick
        // reaches 60 and the third break scans.
        tick(59);
        mineStone(player);
        assertEquals(1, player.actionBar.size());
        tick(1);
        mineStone(player);
        assertEquals(2, player.actionBar.size());

        // A fresh stack carries no wait, so it scans at once even though the old stack's wait had
        // just restarted.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(PickaxeRegister.PROSPECTOR_PICKAXE.get()));
        mineStone(player);
        assertEquals(3, player.actionBar.size());
    }

    @Test
    void hasteOnlyWhileSelected() {
        ServerPlayer player = player(PickaxeRegister.PROSPECTOR_PICKAXE.get());
        // The pickaxe is expected in slot 0, so selecting slot 1 puts it out of hand for the tick.
        player.getInventory().selected = 1;
        level.tick();
        assertFalse(player.hasEffect(MobEffects.DIG_SPEED));

        player.getInventory().selected = 0;
        level.tick();
        // Amplifier 0 is Haste I.
        assertEquals(0, player.getEffect(MobEffects.DIG_SPEED).getAmplifier());
    }
}
