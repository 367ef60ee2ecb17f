// Stand-in for Minecraft 1.21.1: the registries of blocks, items, creative tabs and (data-driven in
// the game, kept here for the stand-in) enchantments. Bootstrap.bootStrap() fills the vanilla entries.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK, ResourceLocation.withDefaultNamespace("air"));
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM, ResourceLocation.withDefaultNamespace("air"));
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB, null);
    public static final Registry<Enchantment> ENCHANTMENT = new Registry<>(Registries.ENCHANTMENT, null);
    private static final List<Registry<?>> ALL = List.of(BLOCK, ITEM, CREATIVE_MODE_TAB, ENCHANTMENT);

    private BuiltInRegistries() {
    }

    public static Registry<?> registry(ResourceKey<?> key) {
        // Only the four registries in ALL exist here, so any other key, such as
        // Registries.DIMENSION, throws. Keys are compared by identity, which holds because
        // ResourceKey interns them.
        return ALL.stream().filter(registry -> registry.key() == key).findFirst()
                .orElseThrow(() -> new IllegalStateException("No registry " + key));
    }
}
