/*
 * Checks that item tooltips and the creative tab title come out as translated text, and which
 * blocks the shared ore tag holds.
 */
package br.com.dorvelia.ultimatepickaxes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;

import br.com.dorvelia.ultimatepickaxes.register.ItemRegister;
import br.com.dorvelia.ultimatepickaxes.register.PickaxeRegister;
import br.com.dorvelia.ultimatepickaxes.register.TabRegister;
import br.com.dorvelia.ultimatepickaxes.util.BlockUtil;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class ModResourcesTest extends ModTest {

    /**
     * Tooltip lines of a new stack as plain strings, built with an empty context, no player and
     * the normal, non-advanced flag.
     */
    private static List<String> tooltip(Item item) {
        return new ItemStack(item).getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL)
                .stream().map(Component::getString).toList();
    }

    @Test
    void tooltipsAndTheTabTitleReadAsTranslatedText() {
        List<String> frozenCore = tooltip(ItemRegister.FROZEN_CORE.get());
        List<String> veinPickaxe = tooltip(PickaxeRegister.VEIN_PICKAXE.get());

        assertEquals("Ultimate Pickaxes", TabRegister.EXAMPLE_TAB.get().getDisplayName().getString());
        assertEquals(6, frozenCore.size());
        assertEquals("Frozen Core", frozenCore.get(0));
        // The third line states the same 15% stray chance that the drop handler test rolls
        // against.
        assertEquals("Drops from Strays (15%)", frozenCore.get(2));
        assertEquals(5, veinPickaxe.size());
        assertEquals("Vein Pickaxe", veinPickaxe.get(0));
        // An untranslated key would show the mod id, so no line may contain it; the line itself is
        // the failure message.
        Stream.concat(frozenCore.stream(), veinPickaxe.stream())
                .forEach(line -> assertFalse(line.contains("ultimatepickaxes"), line));
    }

    @Test
    void ancientDebrisCountsAsAnOreThroughTheCommonTag() {
        // VoidPickaxe checks this same tag for its ore XP roll, so these cases also decide which
        // blocks can give that XP.
        assertTrue(Blocks.ANCIENT_DEBRIS.defaultBlockState().is(BlockUtil.getForgeOres()));
        assertTrue(Blocks.DEEPSLATE_IRON_ORE.defaultBlockState().is(BlockUtil.getForgeOres()));
        assertFalse(Blocks.STONE.defaultBlockState().is(BlockUtil.getForgeOres()));
    }
}
