/*
 * Checks that breaking blocks with the natural pickaxe swaps each block's usual drop for a mossy
 * or grass form, and that per-block config switches and one master switch each turn that swap back
 * off. Three arrays share an index: BLOCKS holds what is placed, NATURAL the expected swapped drop
 * and NORMAL the usual drop. mine(i, natural) breaks one block and checks how much each drop count
 * grew. The second test also leans on the switch list being in the same order as BLOCKS.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import br.com.dorvelia.ultimatepickaxes.ModTest;
import br.com.dorvelia.ultimatepickaxes.config.Config;
import br.com.dorvelia.ultimatepickaxes.register.PickaxeRegister;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.junit.jupiter.api.Test;

class NaturalPickaxeTest extends ModTest {
    private final BlockPos pos = new BlockPos(0, 64, 2);
    private final ServerPlayer player = player(PickaxeRegister.NATURAL_PICKAXE.get());

    /**
     * All three arrays must keep the same length and order. For example, index 5 places grass,
     * which should drop a grass block when swapped and dirt otherwise; index 6 places stone, which
     * should drop mossy cobblestone or plain cobblestone.
     */
    private static final Block[] BLOCKS = {Blocks.COBBLESTONE, Blocks.STONE_BRICKS, Blocks.COBBLESTONE_STAIRS,
            Blocks.COBBLESTONE_SLAB, Blocks.COBBLESTONE_WALL, Blocks.GRASS_BLOCK, Blocks.STONE};
    private static final Item[] NATURAL = {Items.MOSSY_COBBLESTONE, Items.MOSSY_STONE_BRICKS, Items.MOSSY_COBBLESTONE_STAIRS,
            Items.MOSSY_COBBLESTONE_SLAB, Items.MOSSY_COBBLESTONE_WALL, Items.GRASS_BLOCK, Items.MOSSY_COBBLESTONE};
    private static final Item[] NORMAL = {Blocks.COBBLESTONE.asItem(), Blocks.STONE_BRICKS.asItem(), Blocks.COBBLESTONE_STAIRS.asItem(),
            Blocks.COBBLESTONE_SLAB.asItem(), Blocks.COBBLESTONE_WALL.asItem(), Blocks.DIRT.asItem(), Blocks.COBBLESTONE.asItem()};

    /** Mines block i: it drops its natural form or else its normal drop, once. */
    private void mine(int i, boolean natural) {
        // Counts are taken before placing, so the checks measure one break even when earlier calls
        // in the same test left drops of the same item.
        int naturalBefore = dropped(NATURAL[i]);
        int normalBefore = dropped(NORMAL[i]);
        place(BLOCKS[i], pos);
        player.gameMode.destroyBlock(pos);
        assertEquals(natural ? 1 : 0, dropped(NATURAL[i]) - naturalBefore);
        assertEquals(natural ? 0 : 1, dropped(NORMAL[i]) - normalBefore);
    }

    @Test
    void eachBlockDropsItsNaturalFormInsteadOfItsNormalDrop() {
        for (int i = 0; i < BLOCKS.length; i++) {
            mine(i, true);
        }
        // Each of the seven breaks is expected to cost one point of durability, so the damage
        // equals BLOCKS.length.
        assertEquals(BLOCKS.length, player.getMainHandItem().getDamageValue());
    }

    @Test
    void switchedOffBlocksDropNormallyAndAllDoWithTheMasterSwitchOff() {
        List<ModConfigSpec.BooleanValue> switches = List.of(Config.naturalPickaxeConvertCobblestone,
                Config.naturalPickaxeConvertStoneBricks, Config.naturalPickaxeConvertStairs, Config.naturalPickaxeConvertSlabs,
                Config.naturalPickaxeConvertWalls, Config.naturalPickaxePreserveGrass, Config.naturalPickaxeConvertStoneToMossy);
        for (int i = 0; i < BLOCKS.length; i++) {
            // Only switch i is off here. Mining block i checks that it drops normally, and mining
            // the next block checks that the others still convert. The modulo wraps the last index
            // round to 0.
            switches.get(i).set(false);
            mine(i, false);
            mine((i + 1) % BLOCKS.length, true);
            // Restoring the switch before the next round keeps only one block off at a time.
            switches.get(i).set(true);
        }
        // All per-block switches are back on at this point, so any normal drop after this comes
        // from the master switch alone.
        Config.naturalPickaxeEnableConversion.set(false);
        for (int i = 0; i < BLOCKS.length; i++) {
            mine(i, false);
        }
    }
}
