// Stand-in for Minecraft 1.21.1: the vanilla blocks that the mod's code names or acts on.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/**
 * Every block here keeps the default STONE map colour, and drops come only from dropsLike and
 * noLootTable, with no loot table, tool, silk touch or fortune as in vanilla.
 */
public final class Blocks {
    public static final Block AIR = register("air", Properties.of().air());
    public static final Block COBBLESTONE = register("cobblestone", stone(2.0F, 6.0F));
    /**
     * Always drops cobblestone, even where vanilla's silk touch would give stone.
     */
    public static final Block STONE = register("stone", stone(1.5F, 6.0F).dropsLike(COBBLESTONE));
    public static final Block GRANITE = register("granite", stone(1.5F, 6.0F));
    public static final Block DIORITE = register("diorite", stone(1.5F, 6.0F));
    public static final Block ANDESITE = register("andesite", stone(1.5F, 6.0F));
    public static final Block DEEPSLATE = register("deepslate", stone(3.0F, 6.0F));
    public static final Block COBBLED_DEEPSLATE = register("cobbled_deepslate", stone(3.5F, 6.0F));
    public static final Block TUFF = register("tuff", stone(1.5F, 6.0F));
    public static final Block MOSSY_COBBLESTONE = register("mossy_cobblestone", stone(2.0F, 6.0F));
    public static final Block STONE_BRICKS = register("stone_bricks", stone(1.5F, 6.0F));
    public static final Block MOSSY_STONE_BRICKS = register("mossy_stone_bricks", stone(1.5F, 6.0F));
    public static final Block COBBLESTONE_STAIRS = register("cobblestone_stairs", stone(2.0F, 6.0F));
    public static final Block MOSSY_COBBLESTONE_STAIRS = register("mossy_cobblestone_stairs", stone(2.0F, 6.0F));
    public static final Block COBBLESTONE_SLAB = register("cobblestone_slab", stone(2.0F, 6.0F));
    public static final Block MOSSY_COBBLESTONE_SLAB = register("mossy_cobblestone_slab", stone(2.0F, 6.0F));
    public static final Block COBBLESTONE_WALL = register("cobblestone_wall", stone(2.0F, 6.0F));
    public static final Block MOSSY_COBBLESTONE_WALL = register("mossy_cobblestone_wall", stone(2.0F, 6.0F));
    public static final Block DIRT = register("dirt", Properties.of().strength(0.5F));
    public static final Block GRASS_BLOCK = register("grass_block", Properties.of().strength(0.6F).dropsLike(DIRT));
    public static final Block COARSE_DIRT = register("coarse_dirt", Properties.of().strength(0.5F));
    public static final Block PODZOL = register("podzol", Properties.of().strength(0.5F));
    public static final Block MYCELIUM = register("mycelium", Properties.of().strength(0.6F));
    /**
     * Always drops gravel; vanilla sometimes drops flint instead.
     */
    public static final Block GRAVEL = register("gravel", Properties.of().strength(0.6F));
    public static final Block SAND = register("sand", Properties.of().strength(0.5F));
    public static final Block MOSS_BLOCK = register("moss_block", Properties.of().strength(0.1F));
    /**
     * Each ore drops its own block item here; vanilla drops the mined resource, such as coal, raw
     * iron or diamonds, unless silk touch is used.
     */
    public static final Block COAL_ORE = register("coal_ore", stone(3.0F, 3.0F));
    public static final Block DEEPSLATE_COAL_ORE = register("deepslate_coal_ore", stone(4.5F, 3.0F));
    public static final Block IRON_ORE = register("iron_ore", stone(3.0F, 3.0F));
    public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", stone(4.5F, 3.0F));
    public static final Block COPPER_ORE = register("copper_ore", stone(3.0F, 3.0F));
    public static final Block DEEPSLATE_COPPER_ORE = register("deepslate_copper_ore", stone(4.5F, 3.0F));
    public static final Block GOLD_ORE = register("gold_ore", stone(3.0F, 3.0F));
    public static final Block DEEPSLATE_GOLD_ORE = register("deepslate_gold_ore", stone(4.5F, 3.0F));
    public static final Block REDSTONE_ORE = register("redstone_ore", stone(3.0F, 3.0F));
    public static final Block DEEPSLATE_REDSTONE_ORE = register("deepslate_redstone_ore", stone(4.5F, 3.0F));
    public static final Block LAPIS_ORE = register("lapis_ore", stone(3.0F, 3.0F));
    public static final Block DEEPSLATE_LAPIS_ORE = register("deepslate_lapis_ore", stone(4.5F, 3.0F));
    public static final Block DIAMOND_ORE = register("diamond_ore", stone(3.0F, 3.0F));
    public static final Block DEEPSLATE_DIAMOND_ORE = register("deepslate_diamond_ore", stone(4.5F, 3.0F));
    public static final Block EMERALD_ORE = register("emerald_ore", stone(3.0F, 3.0F));
    public static final Block DEEPSLATE_EMERALD_ORE = register("deepslate_emerald_ore", stone(4.5F, 3.0F));
    public static final Block ANCIENT_DEBRIS = register("ancient_debris", stone(30.0F, 1200.0F));
    public static final Block COAL_BLOCK = register("coal_block", stone(5.0F, 6.0F));
    public static final Block OBSIDIAN = register("obsidian", stone(50.0F, 1200.0F));
    public static final Block TNT = register("tnt", Properties.of());
    public static final Block NETHERRACK = register("netherrack", stone(0.4F, 0.4F));
    public static final Block MAGMA_BLOCK = register("magma_block", stone(0.5F, 0.5F).lightLevel(state -> 3));
    public static final Block END_STONE = register("end_stone", stone(3.0F, 9.0F));
    public static final Block BEDROCK = register("bedrock", Properties.of().strength(-1.0F, 3600000.0F).noLootTable());
    public static final Block BARRIER = register("barrier", Properties.of().strength(-1.0F, 3600000.0F).noLootTable());
    public static final Block END_PORTAL_FRAME = register("end_portal_frame", Properties.of().strength(-1.0F, 3600000.0F));
    public static final Block END_PORTAL = register("end_portal", Properties.of().strength(-1.0F, 3600000.0F).noCollission().noLootTable());
    public static final Block NETHER_PORTAL = register("nether_portal", Properties.of().strength(-1.0F).noCollission().noLootTable());
    public static final Block SNOW = register("snow", Properties.of().strength(0.1F).noCollission());
    public static final Block ICE = register("ice", Properties.of().strength(0.5F).noLootTable());
    public static final Block PACKED_ICE = register("packed_ice", Properties.of().strength(0.5F));
    public static final Block BLUE_ICE = register("blue_ice", Properties.of().strength(2.8F));
    public static final Block FROSTED_ICE = register("frosted_ice", Properties.of().strength(0.5F).noLootTable());
    public static final Block POWDER_SNOW = register("powder_snow", Properties.of().strength(0.25F).noCollission().noLootTable());
    public static final Block WATER = register("water", Properties.of().strength(100.0F).liquid());
    public static final Block FIRE = register("fire", new BaseFireBlock(Properties.of().noCollission().noLootTable().lightLevel(state -> 15)));
    public static final Block TORCH = register("torch", Properties.of().noCollission().lightLevel(state -> 14));
    public static final Block LADDER = register("ladder", new LadderBlock(Properties.of().strength(0.4F).noCollission()));
    public static final Block WHEAT = register("wheat", new CropBlock(Properties.of().noCollission()));
    public static final Block CAVE_VINES = register("cave_vines", Properties.of().noCollission());
    public static final Block CAVE_VINES_PLANT = register("cave_vines_plant", Properties.of().noCollission());
    public static final Block CHEST = register("chest", Properties.of().strength(2.5F));
    /**
     * Drops itself here; vanilla drops eight obsidian unless mined with silk touch.
     */
    public static final Block ENDER_CHEST = register("ender_chest", stone(22.5F, 600.0F));
    public static final Block SPAWNER = register("spawner", stone(5.0F, 5.0F).noLootTable());
    public static final Block FURNACE = register("furnace", stone(3.5F, 3.5F));
    public static final Block CRAFTING_TABLE = register("crafting_table", Properties.of().strength(2.5F));

    private Blocks() {
    }

    private static Properties stone(float destroyTime, float explosionResistance) {
        return Properties.of().strength(destroyTime, explosionResistance).requiresCorrectToolForDrops();
    }

    private static Block register(String id, Properties properties) {
        return register(id, new Block(properties));
    }

    private static Block register(String id, Block block) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(id), block);
    }
}
