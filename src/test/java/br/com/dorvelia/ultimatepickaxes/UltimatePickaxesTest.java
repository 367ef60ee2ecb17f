/*
 * Checks, after the mod has loaded once, that its registries, its config file and its creative tab
 * are all in place.
 */
package br.com.dorvelia.ultimatepickaxes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import br.com.dorvelia.ultimatepickaxes.config.Config;
import br.com.dorvelia.ultimatepickaxes.register.TabRegister;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class UltimatePickaxesTest extends ModTest {

    @Test
    void loadingRegistersEveryItemAndBlockLoadsTheConfigAndFillsTheTab() {
        List<String> pickaxes = List.of("coal", "tnt", "fire", "bone", "natural", "laser", "shadow", "magnet", "vein",
                "fortune", "time", "void", "enderman", "pathfinder", "blood", "frost", "prospector", "causal");
        List<String> materials = List.of("ender_focus", "explorer_core", "crimson_shard", "frozen_core",
                "resonant_ore_fragment", "causality_matrix", "shadow_stone", "magnet");

        // Registry ids of the tab's items, in display order.
        List<String> tab = TabRegister.EXAMPLE_TAB.get().getDisplayItems().stream()
                .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).toString()).toList();
        List<String> expected = new ArrayList<>();
        pickaxes.forEach(name -> expected.add("ultimatepickaxes:" + name + "_pickaxe"));
        materials.forEach(name -> expected.add("ultimatepickaxes:" + name));
        // List equality fixes the order too: all eighteen pickaxes, each with the _pickaxe suffix,
        // come before the eight materials, and nothing else appears.
        assertEquals(expected, tab);

        for (String id : List.of("ultimatepickaxes:example_block", "ultimatepickaxes:example_item")) {
            assertTrue(BuiltInRegistries.ITEM.containsKey(ResourceLocation.parse(id)), id);
        }
        // An id that names no block looks up as air, so any other result shows the block was
        // registered.
        assertTrue(BuiltInRegistries.BLOCK.get(ResourceLocation.parse("ultimatepickaxes:example_block")) != Blocks.AIR);
        assertTrue(Files.exists(GAME_DIR.resolve("config/ultimatepickaxes-common.toml")));
        // 64 is the default that the loader wrote into the file.
        assertEquals(64, Config.veinPickaxeMaxVeinSize.get());
        // The icon must be a plain ItemStack, not a subclass.
        assertEquals(ItemStack.class, TabRegister.EXAMPLE_TAB.get().getIconItem().getClass());
    }
}
