/*
 * Checks the mod's pickaxes through the item registry and through play. It tests that every
 * registered PickaxeItem's durability equals its tier's uses, and that the blood and frost
 * pickaxes carry their own tiers. It also tests that breaking blocks drops an item only when the
 * pickaxe's tier allows it. The break tests use ModTest's helpers: player(item) gives a
 * ServerPlayer holding the item, breaks(player, block, pos) breaks a block, and dropped(item)
 * counts dropped items of a kind. harvests turns those counts into one drop delta per block.
 */
package br.com.dorvelia.ultimatepickaxes.register;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import br.com.dorvelia.ultimatepickaxes.ModTest;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class PickaxeRegisterTest extends ModTest {

    @Test
    void everyPickaxeLastsAsManyUsesAsItsTier() {
        int pickaxes = 0;
        for (Item item : BuiltInRegistries.ITEM) {
            if (item instanceof PickaxeItem pickaxe) {
                assertEquals(pickaxe.getTier().getUses(), item.getMaxDamage(), item.toString());
                pickaxes++;
            }
        }
        // Counts every PickaxeItem in the registry, not only the mod's, so adding or removing any
        // pickaxe changes this expected 18.
        assertEquals(18, pickaxes);
    }

    @Test
    void bloodAndFrostTakeTheirTiers() {
        assertSame(ModTiers.BLOOD, ((PickaxeItem) PickaxeRegister.BLOOD_PICKAXE.get()).getTier());
        assertSame(ModTiers.FROST, ((PickaxeItem) PickaxeRegister.FROST_PICKAXE.get()).getTier());
        assertEquals(8.5F, new ItemStack(PickaxeRegister.FROST_PICKAXE.get()).getDestroySpeed(Blocks.STONE.defaultBlockState()));
    }

    @Test
    void frostBreaksAnOreDropsItAndWears() {
        BlockPos pos = new BlockPos(0, 64, 2);
        ServerPlayer player = player(PickaxeRegister.FROST_PICKAXE.get());
        breaks(player, Blocks.DIAMOND_ORE, pos);
        assertEquals(1, dropped(Blocks.DIAMOND_ORE.asItem()));
        assertEquals(1, player.getMainHandItem().getDamageValue());
    }

    @Test
    void eachTierHarvestsUpToItsLevel() {
        // Each list holds one drop delta per block, in argument order. So [1, 0] means the first
        // block dropped one item and the second dropped none.
        assertEquals(List.of(1, 0), harvests(PickaxeRegister.COAL_PICKAXE.get(), Blocks.DIAMOND_ORE, Blocks.OBSIDIAN));
        assertEquals(List.of(1, 0), harvests(PickaxeRegister.NATURAL_PICKAXE.get(), Blocks.IRON_ORE, Blocks.DIAMOND_ORE));
        assertEquals(List.of(1), harvests(PickaxeRegister.BLOOD_PICKAXE.get(), Blocks.OBSIDIAN));
    }

    private List<Integer> harvests(Item pickaxe, Block... blocks) {
        ServerPlayer player = player(pickaxe);
        List<Integer> drops = new ArrayList<>();
        for (Block block : blocks) {
            // Takes the count before each break, so items dropped by earlier blocks in the same
            // call are not counted again.
            int before = dropped(block.asItem());
            // Every block is broken at the same position by the same player, so wear from earlier
            // breaks carries over to later ones.
            breaks(player, block, new BlockPos(0, 64, 2));
            drops.add(dropped(block.asItem()) - before);
        }
        return drops;
    }
}
