package br.com.dorvelia.ultimatepickaxes.register;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.SimpleTier;

/**
 * One material tier per pickaxe in PickaxeRegister. Roughly, later entries have more uses. Each
 * tier's tag names the blocks it can not harvest: COAL to PATHFINDER take the stone, iron or
 * diamond tool's tag, VEIN onward the netherite tool's.
 */
public class ModTiers {

    /**
     * SimpleTier arguments, in order: tag of the blocks it can not harvest, uses, mining speed,
     * attack damage bonus, enchantment value, repair ingredient. The ingredient is a supplier, so
     * the Items field is read only when a repair check needs it.
     */
    public static final Tier COAL =
            new SimpleTier(BlockTags.INCORRECT_FOR_IRON_TOOL, 350, 5.0F, 1.0F, 12, () -> Ingredient.of(Items.COAL));
    public static final Tier NATURAL =
            new SimpleTier(BlockTags.INCORRECT_FOR_STONE_TOOL, 200, 3.0F, 0.5F, 8, () -> Ingredient.of(Items.MOSS_BLOCK));
    public static final Tier TNT =
            new SimpleTier(BlockTags.INCORRECT_FOR_IRON_TOOL, 250, 10.0F, 3.5F, 10, () -> Ingredient.of(Items.TNT));
    public static final Tier FIRE =
            new SimpleTier(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 550, 6.5F, 2.0F, 15, () -> Ingredient.of(Items.BLAZE_ROD));
    public static final Tier BONE =
            new SimpleTier(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 600, 6.0F, 1.5F, 14, () -> Ingredient.of(Items.BONE));
    public static final Tier LASER =
            new SimpleTier(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 850, 8.5F, 2.5F, 18, () -> Ingredient.of(Items.REDSTONE));
    public static final Tier MAGNET =
            new SimpleTier(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 900, 7.5F, 2.0F, 19, () -> Ingredient.of(Items.IRON_INGOT));
    public static final Tier PROSPECTOR =
            new SimpleTier(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 950, 7.0F, 2.0F, 20, () -> Ingredient.of(Items.SPYGLASS));
    /**
     * At 28, FORTUNE has the highest enchantment value of all tiers, above every netherite-tag
     * tier (at most 25).
     */
    public static final Tier FORTUNE =
            new SimpleTier(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 850, 7.5F, 2.5F, 28, () -> Ingredient.of(Items.GOLD_INGOT));
    public static final Tier BLOOD =
            new SimpleTier(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 1000, 8.0F, 3.0F, 18, () -> Ingredient.of(Items.REDSTONE));
    public static final Tier FROST =
            new SimpleTier(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 1100, 8.5F, 2.5F, 17, () -> Ingredient.of(Items.PACKED_ICE));
    public static final Tier PATHFINDER =
            new SimpleTier(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 1050, 7.5F, 2.5F, 16, () -> Ingredient.of(Items.COMPASS));
    public static final Tier VEIN =
            new SimpleTier(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 1100, 6.0F, 2.0F, 20, () -> Ingredient.of(Items.DIAMOND));
    /**
     * SHADOW and ENDERMAN both repair with ender pearls, and LASER and BLOOD both use redstone.
     * Changing one ingredient does not change its twin.
     */
    public static final Tier SHADOW =
            new SimpleTier(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 1350, 10.0F, 3.5F, 22, () -> Ingredient.of(Items.ENDER_PEARL));
    public static final Tier VOID =
            new SimpleTier(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 1250, 9.0F, 3.0F, 18, () -> Ingredient.of(Items.OBSIDIAN));
    public static final Tier TIME =
            new SimpleTier(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 1300, 9.5F, 3.0F, 22, () -> Ingredient.of(Items.CLOCK));
    public static final Tier ENDERMAN =
            new SimpleTier(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 1450, 10.0F, 3.5F, 24, () -> Ingredient.of(Items.ENDER_PEARL));
    public static final Tier CAUSAL =
            new SimpleTier(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 1500, 10.5F, 4.0F, 25, () -> Ingredient.of(Items.ECHO_SHARD));

}
