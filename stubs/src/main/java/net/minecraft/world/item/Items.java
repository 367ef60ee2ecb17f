// Stand-in for Minecraft 1.21.1: the vanilla items the mod names, the results of the stand-in's
// smelting recipes, and an item for every vanilla block.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    /**
     * These are plain items, so using bone meal or an ender pearl, for instance, does nothing
     * here, unlike in the game.
     */
    public static final Item COAL = register("coal");
    public static final Item BONE = register("bone");
    public static final Item BONE_MEAL = register("bone_meal");
    public static final Item BLAZE_ROD = register("blaze_rod");
    public static final Item REDSTONE = register("redstone");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item DIAMOND = register("diamond");
    public static final Item SPYGLASS = register("spyglass");
    public static final Item COMPASS = register("compass");
    public static final Item CLOCK = register("clock");
    public static final Item ENDER_PEARL = register("ender_pearl");
    public static final Item ECHO_SHARD = register("echo_shard");
    public static final Item MOSS_BLOCK = register(Blocks.MOSS_BLOCK);
    public static final Item TNT = register(Blocks.TNT);
    public static final Item PACKED_ICE = register(Blocks.PACKED_ICE);
    public static final Item OBSIDIAN = register(Blocks.OBSIDIAN);
    public static final Item GRASS_BLOCK = register(Blocks.GRASS_BLOCK);
    public static final Item MOSSY_COBBLESTONE = register(Blocks.MOSSY_COBBLESTONE);
    public static final Item MOSSY_STONE_BRICKS = register(Blocks.MOSSY_STONE_BRICKS);
    public static final Item MOSSY_COBBLESTONE_STAIRS = register(Blocks.MOSSY_COBBLESTONE_STAIRS);
    public static final Item MOSSY_COBBLESTONE_SLAB = register(Blocks.MOSSY_COBBLESTONE_SLAB);
    public static final Item MOSSY_COBBLESTONE_WALL = register(Blocks.MOSSY_COBBLESTONE_WALL);

    static {
        Item.BY_BLOCK.put(Blocks.AIR, AIR);
        // Any block still without an item gets a plain BlockItem, even blocks the game gives no
        // item.
        for (Block block : BuiltInRegistries.BLOCK) {
            if (!Item.BY_BLOCK.containsKey(block)) {
                register(block);
            }
        }
    }

    private Items() {
    }

    private static Item register(String id) {
        return register(id, new Item(new Item.Properties()));
    }

    private static Item register(Block block) {
        return register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
    }

    private static Item register(String id, Item item) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(id), item);
    }
}
