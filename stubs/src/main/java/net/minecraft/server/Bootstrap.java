// Stand-in for Minecraft 1.21.1: fills the built-in registries with the vanilla entries before mods load.
package net.minecraft.server;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;

public final class Bootstrap {
    private static boolean done;

    private Bootstrap() {
    }

    public static synchronized void bootStrap() {
        if (!done) {
            done = true;
            Blocks.AIR.defaultBlockState();
            Items.AIR.getDefaultInstance();
            // Minecraft 1.21.1 loads enchantments from data packs; this stub registers an empty
            // Fortune.
            BuiltInRegistries.ENCHANTMENT.register(Enchantments.FORTUNE.location(), new Enchantment());
        }
    }
}
