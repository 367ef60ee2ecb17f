/*
 * Defines every tunable setting for twelve pickaxe types as NeoForge config value handles and
 * assembles them into one ModConfigSpec. All of the work happens in the static initializer. A
 * single builder visits each pickaxe in turn: it pushes a named group, defines each key with a
 * description, a default and either an allowed range or an element validator, then pops back to
 * the root. Each static field keeps the handle returned for its key, and SPEC is built only after
 * the last group is closed. The file layout therefore follows the order of the define calls, not
 * the order of the field declarations.
 */
package br.com.dorvelia.ultimatepickaxes.config;

import java.util.Arrays;
import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Configuration for all Ultimate Pickaxes
 */
public class Config {

    /**
     * The finished spec, produced by build() as the very last step of the static block. It is
     * assigned only after every handle below has been defined against the same builder, so all of
     * those handles belong to this one spec.
     */
    public static final ModConfigSpec SPEC;

    // Fire Pickaxe Configs
    public static final ModConfigSpec.BooleanValue enableFirePickaxeSmeltOres;
    /**
     * Fire resistance length in ticks at 20 per second. The default 400 gives 20 seconds, and the
     * upper bound 6000 gives 5 minutes.
     */
    public static final ModConfigSpec.IntValue firePickaxeFireResistanceDuration;
    /**
     * A probability limited to 0.0 through 1.0. The default 0.15 works out to roughly 15 fire
     * attempts per 100 triggers.
     */
    public static final ModConfigSpec.DoubleValue firePickaxeFireTrailChance;
    public static final ModConfigSpec.DoubleValue firePickaxeExtraSmeltedItemChance;
    public static final ModConfigSpec.IntValue firePickaxeEnemyFireTicks;
    /**
     * Mining speed multiplier whose lower bound is 1.0, so the config can never make these blocks
     * slower than a plain multiplier of one. The default 50.0 sits halfway to the cap of 100.0.
     */
    public static final ModConfigSpec.DoubleValue firePickaxeNetherBlockSpeed;

    // Void Pickaxe Configs
    public static final ModConfigSpec.BooleanValue voidPickaxeEnableFilter;
    public static final ModConfigSpec.BooleanValue voidPickaxeDefaultFilterState;
    /**
     * Typed as a list of String subtypes because that is what defineList returns. Entries are read
     * as namespace:block_id text.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> voidPickaxeFilteredBlocks;
    public static final ModConfigSpec.DoubleValue voidPickaxeOreXPChance;
    /**
     * Together with voidPickaxeMaxXPBonus this forms a min-plus-bonus pair. The total is the
     * minimum plus a random amount bounded by the bonus. With the defaults 3 and 5, the extra XP
     * starts at 3 and can grow by up to 5 more.
     */
    public static final ModConfigSpec.IntValue voidPickaxeMinXP;
    public static final ModConfigSpec.IntValue voidPickaxeMaxXPBonus;

    // TNT Pickaxe Configs
    public static final ModConfigSpec.BooleanValue enablePickaxeTNTExplosions;
    public static final ModConfigSpec.DoubleValue tntPickaxeExplosionSize;
    /**
     * A second explosion radius that is separate from tntPickaxeExplosionSize. Coal blocks can
     * therefore use a bigger blast, 4.0 by default against 2.5, while both keep the same 0.5 to
     * 10.0 bounds.
     */
    public static final ModConfigSpec.DoubleValue tntPickaxeCoalBlockExplosionSize;
    public static final ModConfigSpec.IntValue tntPickaxeDamageResistanceDuration;
    public static final ModConfigSpec.IntValue tntPickaxeFireResistanceDuration;
    public static final ModConfigSpec.DoubleValue tntPickaxeOreSpeed;
    public static final ModConfigSpec.DoubleValue tntPickaxeTNTObsidianSpeed;

    // Shadow Pickaxe Configs
    public static final ModConfigSpec.IntValue shadowPickaxeSpeedDuration;
    public static final ModConfigSpec.IntValue shadowPickaxeInvisibilityDuration;
    public static final ModConfigSpec.DoubleValue shadowPickaxeTeleportChance;
    /**
     * The range starts at 5, not 0, so a configured teleport can never be shorter than five
     * blocks.
     */
    public static final ModConfigSpec.IntValue shadowPickaxeTeleportRange;
    public static final ModConfigSpec.BooleanValue shadowPickaxeEnableTeleport;
    public static final ModConfigSpec.DoubleValue shadowPickaxeLevitationChance;
    public static final ModConfigSpec.IntValue shadowPickaxeLevitationDuration;
    public static final ModConfigSpec.IntValue shadowPickaxeMobBlindnessDuration;
    public static final ModConfigSpec.BooleanValue shadowPickaxeRemoveMobAggro;

    // Bone Pickaxe Configs
    public static final ModConfigSpec.DoubleValue bonePickaxeDropBoneRate;
    public static final ModConfigSpec.IntValue bonePickaxeMinBones;
    /**
     * Works with bonePickaxeMinBones as minimum plus random bonus. With the defaults 1 and 2, a
     * triggered drop starts at one bone and can gain up to two more.
     */
    public static final ModConfigSpec.IntValue bonePickaxeMaxBonusBones;
    public static final ModConfigSpec.DoubleValue bonePickaxeBoneMealChance;
    public static final ModConfigSpec.IntValue bonePickaxeMinBoneMeal;
    public static final ModConfigSpec.IntValue bonePickaxeMaxBonusBoneMeal;
    public static final ModConfigSpec.IntValue bonePickaxeRegenerationDuration;
    public static final ModConfigSpec.DoubleValue bonePickaxeAbsorptionChance;
    public static final ModConfigSpec.IntValue bonePickaxeAbsorptionDuration;

    // Vein Pickaxe Configs
    public static final ModConfigSpec.BooleanValue veinPickaxeEnable;
    /**
     * Hard cap on how many blocks one vein may contain, limited to 1 through 256. A value of 1
     * reduces vein mining to the single block that was broken.
     */
    public static final ModConfigSpec.IntValue veinPickaxeMaxVeinSize;
    public static final ModConfigSpec.BooleanValue veinPickaxeCheckDiagonals;
    public static final ModConfigSpec.BooleanValue veinPickaxeCrouchToDisable;
    public static final ModConfigSpec.BooleanValue veinPickaxeInstantMine;

    // Coal Pickaxe Configs
    public static final ModConfigSpec.IntValue coalPickaxeNightVisionDuration;
    /**
     * Light levels only run 0 to 15, so the range bound keeps any file value on that scale.
     */
    public static final ModConfigSpec.IntValue coalPickaxeLightLevelThreshold;
    public static final ModConfigSpec.DoubleValue coalPickaxeExtraCoalChance;
    public static final ModConfigSpec.IntValue coalPickaxeMinExtraCoal;
    /**
     * Bonus coal follows the same minimum-plus-bonus pattern as the other drop pairs. With the
     * defaults 1 and 3, the extra coal starts at one and can gain up to three more.
     */
    public static final ModConfigSpec.IntValue coalPickaxeMaxBonusCoal;
    public static final ModConfigSpec.IntValue coalPickaxeCoalXPMin;
    public static final ModConfigSpec.IntValue coalPickaxeCoalXPBonus;
    public static final ModConfigSpec.DoubleValue coalPickaxeOtherOreXPChance;
    public static final ModConfigSpec.IntValue coalPickaxeOtherOreXPMin;
    public static final ModConfigSpec.IntValue coalPickaxeOtherOreXPBonus;
    public static final ModConfigSpec.DoubleValue coalPickaxeCoalOreSpeed;
    /**
     * Capped at 50.0 instead of the 100.0 allowed for coal ore, so coal ore can be set far faster
     * than the other ores.
     */
    public static final ModConfigSpec.DoubleValue coalPickaxeOtherOreSpeed;

    // Natural Pickaxe Configs
    public static final ModConfigSpec.BooleanValue naturalPickaxeEnableConversion;
    public static final ModConfigSpec.BooleanValue naturalPickaxeConvertCobblestone;
    public static final ModConfigSpec.BooleanValue naturalPickaxeConvertStoneBricks;
    public static final ModConfigSpec.BooleanValue naturalPickaxeConvertStairs;
    public static final ModConfigSpec.BooleanValue naturalPickaxeConvertSlabs;
    public static final ModConfigSpec.BooleanValue naturalPickaxeConvertWalls;
    public static final ModConfigSpec.BooleanValue naturalPickaxePreserveGrass;
    public static final ModConfigSpec.BooleanValue naturalPickaxeConvertStoneToMossy;

    // Time Pickaxe Configs
    public static final ModConfigSpec.DoubleValue timePickaxeInstantMineChance;
    public static final ModConfigSpec.DoubleValue timePickaxeRepairChance;
    public static final ModConfigSpec.IntValue timePickaxeRepairAmount;
    public static final ModConfigSpec.DoubleValue timePickaxePlantGrowthChance;
    public static final ModConfigSpec.IntValue timePickaxePlantGrowthRange;
    public static final ModConfigSpec.IntValue timePickaxeMobSlowDuration;
    public static final ModConfigSpec.IntValue timePickaxeMobSlowRadius;
    public static final ModConfigSpec.IntValue timePickaxeSpeedDuration;

    // Fortune Pickaxe Configs
    public static final ModConfigSpec.IntValue fortunePickaxeLuckDuration;
    /**
     * An effect amplifier rather than a display level. Minecraft shows amplifier n as level n+1,
     * so the default 4 gives Luck V.
     */
    public static final ModConfigSpec.IntValue fortunePickaxeLuckLevel;
    public static final ModConfigSpec.DoubleValue fortunePickaxeExtraDropChance;
    public static final ModConfigSpec.DoubleValue fortunePickaxeJackpotChance;
    /**
     * An item count bounded to 1 through 10, not a multiplier of a stack size. The lower bound of
     * 1 means a jackpot always drops at least one extra item.
     */
    public static final ModConfigSpec.IntValue fortunePickaxeJackpotMultiplier;
    public static final ModConfigSpec.IntValue fortunePickaxeCoalXP;
    public static final ModConfigSpec.IntValue fortunePickaxeIronXP;
    public static final ModConfigSpec.IntValue fortunePickaxeGoldXP;
    public static final ModConfigSpec.IntValue fortunePickaxeDiamondXP;
    public static final ModConfigSpec.IntValue fortunePickaxeEmeraldXP;
    /**
     * The per-ore XP values (coal, iron, gold, diamond, emerald and ancient debris) are six
     * separate keys. The defaults climb from 2 up to 20.
     */
    public static final ModConfigSpec.IntValue fortunePickaxeAncientDebrisXP;

    // Magnet Pickaxe Configs
    public static final ModConfigSpec.DoubleValue magnetPickaxeAttractionRange;
    /**
     * Period in ticks between pulls. At 20 ticks per second, the default 10 means two pulls each
     * second, and the minimum 1 means a pull on every tick.
     */
    public static final ModConfigSpec.IntValue magnetPickaxeAttractionTickRate;
    public static final ModConfigSpec.DoubleValue magnetPickaxeItemSpeed;
    public static final ModConfigSpec.DoubleValue magnetPickaxeXPSpeed;
    public static final ModConfigSpec.DoubleValue magnetPickaxeRepairChance;
    public static final ModConfigSpec.BooleanValue magnetPickaxeAttractItems;
    public static final ModConfigSpec.BooleanValue magnetPickaxeAttractXP;
    /**
     * When false, the key description says the magnet also works with the pickaxe sitting in the
     * inventory.
     */
    public static final ModConfigSpec.BooleanValue magnetPickaxeOnlyWhenHeld;

    // Laser Pickaxe Configs
    public static final ModConfigSpec.IntValue laserPickaxeBlocksBreak;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> laserPickaxeExtraBlocks;
    /**
     * Declared after the laser block count, but defined first in the static block. The file lists
     * keys in define order, so enable appears first in the laserPickaxe group.
     */
    public static final ModConfigSpec.BooleanValue laserPickaxeEnable;
    public static final ModConfigSpec.IntValue laserPickaxeMinDurability;
    public static final ModConfigSpec.IntValue laserPickaxeSpeedDuration;
    public static final ModConfigSpec.IntValue laserPickaxeHasteLevel;
    public static final ModConfigSpec.IntValue laserPickaxeSpeedLevel;
    public static final ModConfigSpec.BooleanValue laserPickaxeStopOnNonBreakable;
    /**
     * Per-block durability cost bounded to 0 through 10. At the default 1, a full line of the
     * default six blocks costs 6 points, which stays below the default minDurability of 10.
     */
    public static final ModConfigSpec.IntValue laserPickaxeDurabilityPerBlock;

    static {
        // The single builder that every define and push below must go through. A handle created on
        // any other builder would not belong to SPEC.
        ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

        // ===== FIRE PICKAXE =====
        BUILDER.comment("Fire Pickaxe Configuration", "The Fire Pickaxe automatically smelts ores, grants fire resistance, melts snow/ice, and creates fire trails")
                .push("firePickaxe");

        // define with a boolean default yields a BooleanValue handle. The default true is written
        // to a new file and restored when the stored entry is not a valid boolean.
        enableFirePickaxeSmeltOres = BUILDER
                .comment("Enable automatic ore smelting when mining with Fire Pickaxe")
                .define("enableSmeltOres", true);
        // The key fireResistanceDuration appears again under tntPickaxe. The two do not collide
        // because each full path includes its group name.
        firePickaxeFireResistanceDuration = BUILDER
                .comment("Duration in ticks for fire resistance effect when mining (20 ticks = 1 second)")
                .defineInRange("fireResistanceDuration", 400, 0, 6000);
        // defineInRange on a double yields a DoubleValue. A file value outside 0.0 to 1.0 fails
        // validation and is corrected to the default, 0.15.
        firePickaxeFireTrailChance = BUILDER
                .comment("Chance to create fire on nearby empty blocks when mining (0.0 = never, 1.0 = always)")
                .defineInRange("fireTrailChance", 0.15, 0.0, 1.0);
        firePickaxeExtraSmeltedItemChance = BUILDER
                .comment("Chance to drop an additional smelted item when mining ores")
                .defineInRange("extraSmeltedItemChance", 0.25, 0.0, 1.0);
        // Burn time in ticks. The default 200 is 10 seconds, and the cap 1200 is one minute.
        firePickaxeEnemyFireTicks = BUILDER
                .comment("Duration in ticks that enemies burn when hit (20 ticks = 1 second)")
                .defineInRange("enemyFireTicks", 200, 0, 1200);
        firePickaxeNetherBlockSpeed = BUILDER
                .comment("Mining speed multiplier for Netherrack and Magma blocks")
                .defineInRange("netherBlockSpeed", 50.0, 1.0, 100.0);

        // Closes the firePickaxe group. Every push needs a matching pop: without it, the
        // voidPickaxe table and every later group would nest inside firePickaxe and change each
        // key path.
        BUILDER.pop();

        // ===== VOID PICKAXE =====
        BUILDER.comment("Void Pickaxe Configuration", "The Void Pickaxe has a toggleable filter to void unwanted blocks and gives XP bonuses for valuable ores")
                .push("voidPickaxe");

        voidPickaxeEnableFilter = BUILDER
                .comment("Enable the void filter toggle feature")
                .define("enableFilter", true);
        // Holds only the starting value for a newly created pickaxe. Whether the toggle exists at
        // all is governed separately by voidPickaxeEnableFilter.
        voidPickaxeDefaultFilterState = BUILDER
                .comment("Default state of the void filter when pickaxe is first created")
                .define("defaultFilterState", false);
        // The default is a fixed list of eleven block ids. The validator is applied to each
        // element and accepts any String, so a malformed id such as one with no namespace still
        // passes here.
        voidPickaxeFilteredBlocks = BUILDER
                .comment("List of blocks that will be voided when filter is enabled (Format: namespace:block_id)")
                .defineList("filteredBlocks", Arrays.asList(
                        "minecraft:stone", "minecraft:cobblestone", "minecraft:deepslate", "minecraft:cobbled_deepslate",
                        "minecraft:diorite", "minecraft:andesite", "minecraft:granite", "minecraft:tuff",
                        "minecraft:dirt", "minecraft:gravel", "minecraft:netherrack"
                ), obj -> obj instanceof String);
        voidPickaxeOreXPChance = BUILDER
                .comment("Chance to give extra XP when mining valuable ores")
                .defineInRange("oreXPChance", 0.2, 0.0, 1.0);
        voidPickaxeMinXP = BUILDER
                .comment("Minimum extra XP given when ore XP bonus triggers")
                .defineInRange("minXP", 3, 0, 100);
        // Bounded to 0 through 100 like the minimum. At 0 the bonus part is always zero, so the XP
        // equals voidPickaxeMinXP.
        voidPickaxeMaxXPBonus = BUILDER
                .comment("Maximum additional XP added to minimum (total = min + random(0, maxBonus))")
                .defineInRange("maxXPBonus", 5, 0, 100);

        // Returns the builder to the root before the TNT group, for the same nesting reason as
        // each pop before it.
        BUILDER.pop();

        // ===== TNT PICKAXE =====
        BUILDER.comment("TNT Pickaxe Configuration", "The TNT Pickaxe creates explosions when mining ores and grants damage resistance")
                .push("tntPickaxe");

        enablePickaxeTNTExplosions = BUILDER
                .comment("Enable TNT explosions when mining ores")
                .define("enableExplosions", true);
        // The radius default of 2.5 lies inside 0.5 to 10.0. The lower bound of 0.5 stops a
        // configured explosion from shrinking to nothing.
        tntPickaxeExplosionSize = BUILDER
                .comment("Explosion radius for normal ores in blocks (larger values cause more destruction and lag)")
                .defineInRange("explosionSize", 2.5, 0.5, 10.0);
        tntPickaxeCoalBlockExplosionSize = BUILDER
                .comment("Explosion radius for coal blocks specifically")
                .defineInRange("coalBlockExplosionSize", 4.0, 0.5, 10.0);
        tntPickaxeDamageResistanceDuration = BUILDER
                .comment("Duration in ticks for damage resistance effect")
                .defineInRange("damageResistanceDuration", 200, 0, 1200);
        tntPickaxeFireResistanceDuration = BUILDER
                .comment("Duration in ticks for fire resistance effect")
                .defineInRange("fireResistanceDuration", 200, 0, 1200);
        // The ore multiplier and the TNT/obsidian multiplier share the 1.0 to 50.0 bounds but keep
        // separate defaults, 8.0 and 15.0.
        tntPickaxeOreSpeed = BUILDER
                .comment("Mining speed multiplier for ore blocks")
                .defineInRange("oreSpeed", 8.0, 1.0, 50.0);
        tntPickaxeTNTObsidianSpeed = BUILDER
                .comment("Mining speed multiplier for TNT and Obsidian blocks")
                .defineInRange("tntObsidianSpeed", 15.0, 1.0, 50.0);

        BUILDER.pop();

        // ===== SHADOW PICKAXE =====
        BUILDER.comment("Shadow Pickaxe Configuration", "The Shadow Pickaxe grants speed, haste, night vision, invisibility, and has a chance to teleport")
                .push("shadowPickaxe");

        // One duration is shared by three effects, speed, haste and night vision. The default 1200
        // ticks is one minute, and 6000 is five minutes.
        shadowPickaxeSpeedDuration = BUILDER
                .comment("Duration in ticks for speed, haste, and night vision effects")
                .defineInRange("speedDuration", 1200, 0, 6000);
        shadowPickaxeInvisibilityDuration = BUILDER
                .comment("Duration in ticks for invisibility when mining ores")
                .defineInRange("invisibilityDuration", 600, 0, 6000);
        // The default 0.30 gives about 30 in 100. The shadowPickaxeEnableTeleport switch below
        // governs whether the feature runs at all.
        shadowPickaxeTeleportChance = BUILDER
                .comment("Chance to teleport when mining rare ores (diamond, emerald, ancient debris)")
                .defineInRange("teleportChance", 0.30, 0.0, 1.0);
        shadowPickaxeTeleportRange = BUILDER
                .comment("Maximum distance in blocks for teleportation")
                .defineInRange("teleportRange", 10, 5, 50);
        shadowPickaxeEnableTeleport = BUILDER
                .comment("Enable random teleportation feature")
                .define("enableTeleport", true);
        shadowPickaxeLevitationChance = BUILDER
                .comment("Chance to gain brief levitation when mining ores")
                .defineInRange("levitationChance", 0.15, 0.0, 1.0);
        // The cap of 100 ticks limits levitation to five seconds. The default 20 is one second.
        shadowPickaxeLevitationDuration = BUILDER
                .comment("Duration in ticks for levitation effect")
                .defineInRange("levitationDuration", 20, 0, 100);
        shadowPickaxeMobBlindnessDuration = BUILDER
                .comment("Duration in ticks that mobs are blinded when hit")
                .defineInRange("mobBlindnessDuration", 200, 0, 1200);
        shadowPickaxeRemoveMobAggro = BUILDER
                .comment("Whether hitting mobs removes their aggression")
                .define("removeMobAggro", true);

        BUILDER.pop();

        // ===== BONE PICKAXE =====
        BUILDER.comment("Bone Pickaxe Configuration", "The Bone Pickaxe drops bones and bone meal when mining ores and grants regeneration")
                .push("bonePickaxe");

        // Drop chance with a default of 0.60. The bone count itself comes from the min and bonus
        // pair that follows.
        bonePickaxeDropBoneRate = BUILDER
                .comment("Chance to drop bones when mining ores")
                .defineInRange("dropBoneRate", 0.60, 0.0, 1.0);
        bonePickaxeMinBones = BUILDER
                .comment("Minimum bones dropped when bone drop triggers")
                .defineInRange("minBones", 1, 0, 10);
        bonePickaxeMaxBonusBones = BUILDER
                .comment("Maximum additional bones (total = min + random(0, maxBonus))")
                .defineInRange("maxBonusBones", 2, 0, 10);
        bonePickaxeBoneMealChance = BUILDER
                .comment("Chance to drop bone meal when mining ores")
                .defineInRange("boneMealChance", 0.40, 0.0, 1.0);
        bonePickaxeMinBoneMeal = BUILDER
                .comment("Minimum bone meal dropped when triggered")
                .defineInRange("minBoneMeal", 1, 0, 10);
        // The bone meal bonus bound, 0 to 10, mirrors the bone bonus. With the defaults, a trigger
        // yields one bone meal plus up to three more.
        bonePickaxeMaxBonusBoneMeal = BUILDER
                .comment("Maximum additional bone meal")
                .defineInRange("maxBonusBoneMeal", 3, 0, 10);
        bonePickaxeRegenerationDuration = BUILDER
                .comment("Duration in ticks for regeneration effect when mining ores")
                .defineInRange("regenerationDuration", 100, 0, 1200);
        bonePickaxeAbsorptionChance = BUILDER
                .comment("Chance to gain absorption hearts when mining ores")
                .defineInRange("absorptionChance", 0.20, 0.0, 1.0);
        // Absorption chance and absorption duration are independent keys. A chance of 0.0 disables
        // the effect regardless of its duration.
        bonePickaxeAbsorptionDuration = BUILDER
                .comment("Duration in ticks for absorption effect")
                .defineInRange("absorptionDuration", 600, 0, 6000);

        BUILDER.pop();

        // ===== VEIN PICKAXE =====
        BUILDER.comment("Vein Pickaxe Configuration", "The Vein Pickaxe automatically mines entire ore veins. Crouch to disable")
                .push("veinPickaxe");

        veinPickaxeEnable = BUILDER
                .comment("Enable vein mining feature entirely")
                .define("enable", true);
        // The upper bound of 256 stops a very large vein setting. The default 64 is a quarter of
        // that cap.
        veinPickaxeMaxVeinSize = BUILDER
                .comment("Maximum number of blocks that can be mined in one vein (higher values may cause lag)")
                .defineInRange("maxVeinSize", 64, 1, 256);
        // When false, the key description limits the neighbour search to the six face-adjacent
        // blocks instead of including diagonals.
        veinPickaxeCheckDiagonals = BUILDER
                .comment("Whether to check diagonal blocks when searching for vein (disabling makes it only check adjacent N/S/E/W/U/D blocks)")
                .define("checkDiagonals", true);
        veinPickaxeCrouchToDisable = BUILDER
                .comment("Whether crouching disables vein mining for single block mining")
                .define("crouchToDisable", true);
        // The default false selects the delayed mode. True is described as mining the whole vein
        // at once.
        veinPickaxeInstantMine = BUILDER
                .comment("Whether vein is mined instantly or with delay (instant mining may cause lag on large veins)")
                .define("instantMine", false);

        BUILDER.pop();

        // ===== COAL PICKAXE =====
        BUILDER.comment("Coal Pickaxe Configuration", "The Coal Pickaxe grants night vision in dark areas and bonus coal drops and XP")
                .push("coalPickaxe");

        coalPickaxeNightVisionDuration = BUILDER
                .comment("Duration in ticks for night vision effect in dark areas")
                .defineInRange("nightVisionDuration", 400, 0, 6000);
        // Bounded to Minecraft's light scale of 0 to 15. With the default 8, night vision applies
        // while the player stands at light 8 or lower.
        coalPickaxeLightLevelThreshold = BUILDER
                .comment("Maximum light level to trigger night vision (0-15)")
                .defineInRange("lightLevelThreshold", 8, 0, 15);
        // Extra coal chance with a default of 0.50. The amount comes from minExtraCoal plus up to
        // maxBonusCoal, so the defaults give one to four coal.
        coalPickaxeExtraCoalChance = BUILDER
                .comment("Chance to drop extra coal when mining coal ore")
                .defineInRange("extraCoalChance", 0.50, 0.0, 1.0);
        coalPickaxeMinExtraCoal = BUILDER
                .comment("Minimum extra coal dropped")
                .defineInRange("minExtraCoal", 1, 0, 10);
        coalPickaxeMaxBonusCoal = BUILDER
                .comment("Maximum additional coal")
                .defineInRange("maxBonusCoal", 3, 0, 10);
        // Coal XP follows the min-plus-bonus pattern. The defaults 2 and 3 give a base of two XP
        // and up to three more.
        coalPickaxeCoalXPMin = BUILDER
                .comment("Minimum extra XP for mining coal ore")
                .defineInRange("coalXPMin", 2, 0, 100);
        coalPickaxeCoalXPBonus = BUILDER
                .comment("Maximum additional XP for coal ore")
                .defineInRange("coalXPBonus", 3, 0, 100);
        // Bonus XP for other ores is chance-gated, unlike the coal XP pair above it. The defaults
        // 0.30, 1 and 2 yield one XP plus up to two more on about 30 in 100 triggers.
        coalPickaxeOtherOreXPChance = BUILDER
                .comment("Chance to give XP bonus for other ores")
                .defineInRange("otherOreXPChance", 0.30, 0.0, 1.0);
        coalPickaxeOtherOreXPMin = BUILDER
                .comment("Minimum XP for other ores")
                .defineInRange("otherOreXPMin", 1, 0, 100);
        coalPickaxeOtherOreXPBonus = BUILDER
                .comment("Maximum additional XP for other ores")
                .defineInRange("otherOreXPBonus", 2, 0, 100);
        // The coal ore multiplier may reach 100.0, while the other-ore multiplier on the next key
        // stops at 50.0.
        coalPickaxeCoalOreSpeed = BUILDER
                .comment("Mining speed multiplier for coal ore")
                .defineInRange("coalOreSpeed", 50.0, 1.0, 100.0);
        coalPickaxeOtherOreSpeed = BUILDER
                .comment("Mining speed multiplier for other ores")
                .defineInRange("otherOreSpeed", 5.0, 1.0, 50.0);

        BUILDER.pop();

        // ===== NATURAL PICKAXE =====
        BUILDER.comment("Natural Pickaxe Configuration", "The Natural Pickaxe converts cobblestone to mossy variants and preserves grass blocks")
                .push("naturalPickaxe");

        // Master switch for the moss conversion. The block-specific toggles below are independent
        // boolean keys, each defaulting to true.
        naturalPickaxeEnableConversion = BUILDER
                .comment("Enable moss conversion feature")
                .define("enableConversion", true);
        naturalPickaxeConvertCobblestone = BUILDER
                .comment("Convert cobblestone to mossy cobblestone")
                .define("convertCobblestone", true);
        naturalPickaxeConvertStoneBricks = BUILDER
                .comment("Convert stone bricks to mossy stone bricks")
                .define("convertStoneBricks", true);
        naturalPickaxeConvertStairs = BUILDER
                .comment("Convert cobblestone stairs to mossy variant")
                .define("convertStairs", true);
        naturalPickaxeConvertSlabs = BUILDER
                .comment("Convert cobblestone slabs to mossy variant")
                .define("convertSlabs", true);
        naturalPickaxeConvertWalls = BUILDER
                .comment("Convert cobblestone walls to mossy variant")
                .define("convertWalls", true);
        naturalPickaxePreserveGrass = BUILDER
                .comment("Preserve grass blocks when mining (drop grass block instead of dirt)")
                .define("preserveGrass", true);
        // Listed as converting plain stone into mossy cobblestone, not mossy stone, which differs
        // from the cobblestone, stairs, slab and wall keys above that map to their own mossy
        // variants.
        naturalPickaxeConvertStoneToMossy = BUILDER
                .comment("Convert regular stone to mossy cobblestone")
                .define("convertStoneToMossy", true);

        BUILDER.pop();

        // ===== TIME PICKAXE =====
        BUILDER.comment("Time Pickaxe Configuration", "The Time Pickaxe has a chance to mine instantly, repairs itself, accelerates plant growth, and slows hostile mobs")
                .push("timePickaxe");

        timePickaxeInstantMineChance = BUILDER
                .comment("Chance to mine block instantly without breaking animation")
                .defineInRange("instantMineChance", 0.15, 0.0, 1.0);
        // The repair chance and the repair amount work as a pair. The default 0.05 means about 5
        // in 100 triggers restore 5 durability points.
        timePickaxeRepairChance = BUILDER
                .comment("Chance to repair durability when mining")
                .defineInRange("repairChance", 0.05, 0.0, 1.0);
        // The minimum is 1, so a triggered repair always restores at least one point.
        timePickaxeRepairAmount = BUILDER
                .comment("Durability points restored when repair triggers")
                .defineInRange("repairAmount", 5, 1, 50);
        timePickaxePlantGrowthChance = BUILDER
                .comment("Chance to accelerate nearby plant growth when mining")
                .defineInRange("plantGrowthChance", 0.30, 0.0, 1.0);
        // A radius in blocks bounded to 0 through 10. Zero limits the check to the radius-zero
        // case, and the default 2 is used unless set.
        timePickaxePlantGrowthRange = BUILDER
                .comment("Radius in blocks to check for plants to grow")
                .defineInRange("plantGrowthRange", 2, 0, 10);
        timePickaxeMobSlowDuration = BUILDER
                .comment("Duration in ticks that hostile mobs are slowed")
                .defineInRange("mobSlowDuration", 100, 0, 1200);
        // Detection radius of up to 32 blocks. The default 8 pairs with a slow time of 100 ticks,
        // which is five seconds.
        timePickaxeMobSlowRadius = BUILDER
                .comment("Radius in blocks to detect and slow hostile mobs")
                .defineInRange("mobSlowRadius", 8, 0, 32);
        timePickaxeSpeedDuration = BUILDER
                .comment("Duration in ticks for speed and haste effects")
                .defineInRange("speedDuration", 200, 0, 6000);

        BUILDER.pop();

        // ===== FORTUNE PICKAXE =====
        BUILDER.comment("Fortune Pickaxe Configuration", "The Fortune Pickaxe grants permanent Luck effect, extra drop chances, and XP bonuses")
                .push("fortunePickaxe");

        // Luck lasts 1200 ticks, which is one minute, with the level taken from the next key.
        fortunePickaxeLuckDuration = BUILDER
                .comment("Duration in ticks for Luck effect when mining")
                .defineInRange("luckDuration", 1200, 0, 6000);
        fortunePickaxeLuckLevel = BUILDER
                .comment("Amplifier level for Luck effect (0 = Luck I, 1 = Luck II, etc.)")
                .defineInRange("luckLevel", 4, 0, 10);
        fortunePickaxeExtraDropChance = BUILDER
                .comment("Chance to drop extra items when mining ores")
                .defineInRange("extraDropChance", 0.30, 0.0, 1.0);
        fortunePickaxeJackpotChance = BUILDER
                .comment("Chance to trigger jackpot (massive extra drops)")
                .defineInRange("jackpotChance", 0.10, 0.0, 1.0);
        // Despite the word multiplier, the key description counts extra items. The default 3 adds
        // three items per jackpot.
        fortunePickaxeJackpotMultiplier = BUILDER
                .comment("Number of extra items dropped during jackpot")
                .defineInRange("jackpotMultiplier", 3, 1, 10);
        // Written as one-line chains. Each call still runs comment() before defineInRange, because
        // the description must be set before the key it describes is defined.
        fortunePickaxeCoalXP = BUILDER.comment("Extra XP for coal ore").defineInRange("coalXP", 2, 0, 100);
        fortunePickaxeIronXP = BUILDER.comment("Extra XP for iron ore").defineInRange("ironXP", 5, 0, 100);
        fortunePickaxeGoldXP = BUILDER.comment("Extra XP for gold ore").defineInRange("goldXP", 7, 0, 100);
        fortunePickaxeDiamondXP = BUILDER.comment("Extra XP for diamond ore").defineInRange("diamondXP", 10, 0, 100);
        fortunePickaxeEmeraldXP = BUILDER.comment("Extra XP for emerald ore").defineInRange("emeraldXP", 15, 0, 100);
        fortunePickaxeAncientDebrisXP = BUILDER.comment("Extra XP for ancient debris").defineInRange("ancientDebrisXP", 20, 0, 100);

        BUILDER.pop();

        // ===== MAGNET PICKAXE =====
        BUILDER.comment("Magnet Pickaxe Configuration", "The Magnet Pickaxe automatically attracts nearby items and XP orbs")
                .push("magnetPickaxe");

        // A radius in blocks stored as a double. It is bounded to 1.0 through 32.0, with a default
        // of 10.0.
        magnetPickaxeAttractionRange = BUILDER
                .comment("Radius in blocks to attract items and XP")
                .defineInRange("attractionRange", 10.0, 1.0, 32.0);
        magnetPickaxeAttractionTickRate = BUILDER
                .comment("How often (in ticks) to pull items when holding pickaxe (lower values = more frequent but more CPU usage)")
                .defineInRange("attractionTickRate", 10, 1, 100);
        // Item speed and XP orb speed are separate caps. XP orbs default slightly faster, 0.4
        // against 0.3, and both are bounded to 0.1 through 2.0.
        magnetPickaxeItemSpeed = BUILDER
                .comment("Maximum speed multiplier for item attraction")
                .defineInRange("itemSpeed", 0.3, 0.1, 2.0);
        magnetPickaxeXPSpeed = BUILDER
                .comment("Maximum speed multiplier for XP orb attraction")
                .defineInRange("xpSpeed", 0.4, 0.1, 2.0);
        // A separate repairChance key from the one under timePickaxe, distinct because of its
        // magnetPickaxe path. Both default to 0.05.
        magnetPickaxeRepairChance = BUILDER
                .comment("Chance to repair durability when mining")
                .defineInRange("repairChance", 0.05, 0.0, 1.0);
        magnetPickaxeAttractItems = BUILDER
                .comment("Enable item attraction")
                .define("attractItems", true);
        magnetPickaxeAttractXP = BUILDER
                .comment("Enable XP orb attraction")
                .define("attractXP", true);
        magnetPickaxeOnlyWhenHeld = BUILDER
                .comment("Whether magnet only works when pickaxe is held (false = works in inventory)")
                .define("onlyWhenHeld", true);

        BUILDER.pop();

        // ===== LASER PICKAXE =====
        BUILDER.comment("Laser Pickaxe Configuration", "The Laser Pickaxe mines in a line through multiple blocks in the direction you're facing")
                .push("laserPickaxe");

        laserPickaxeEnable = BUILDER
                .comment("Enable laser feature entirely")
                .define("enable", true);
        // Line length of 1 to 20 blocks. The default 6 with one durability per block costs six
        // points for a full line.
        laserPickaxeBlocksBreak = BUILDER
                .comment("Number of blocks laser breaks in a line")
                .defineInRange("blocksBreak", 6, 1, 20);
        // The same defineList pattern as the void filter. Element validation accepts any String,
        // with coal_ore and iron_ore as the two default entries.
        laserPickaxeExtraBlocks = BUILDER
                .comment("Additional blocks that the laser can break (Format: namespace:block_id)")
                .defineList("extraBlocks", Arrays.asList(
                        "minecraft:coal_ore", "minecraft:iron_ore"
                ), obj -> obj instanceof String);
        // Bounded to 0 through 100. Its description says it is a floor of remaining durability
        // below which the laser is not used.
        laserPickaxeMinDurability = BUILDER
                .comment("Minimum durability required to use laser (prevents breaking pickaxe)")
                .defineInRange("minDurability", 10, 0, 100);
        laserPickaxeSpeedDuration = BUILDER
                .comment("Duration in ticks for speed and haste effects when using laser")
                .defineInRange("speedDuration", 100, 0, 1200);
        // Haste and speed use amplifier semantics. The default 2 gives Haste III and the default 1
        // gives Speed II, and the cap of 5 gives level VI.
        laserPickaxeHasteLevel = BUILDER
                .comment("Amplifier level for Haste effect (0 = Haste I, 1 = Haste II, etc.)")
                .defineInRange("hasteLevel", 2, 0, 5);
        laserPickaxeSpeedLevel = BUILDER
                .comment("Amplifier level for Speed effect")
                .defineInRange("speedLevel", 1, 0, 5);
        // When true the line stops at the first unbreakable block. When false the description says
        // it skips past that block.
        laserPickaxeStopOnNonBreakable = BUILDER
                .comment("Whether laser stops when hitting unbreakable block (false = skips over)")
                .define("stopOnNonBreakable", true);
        laserPickaxeDurabilityPerBlock = BUILDER
                .comment("Durability cost per block broken by laser")
                .defineInRange("durabilityPerBlock", 1, 0, 10);

        BUILDER.pop();

        // Must run after the final pop so that every group is closed. The handles assigned above
        // resolve to live file values only once this spec has been loaded.
        SPEC = BUILDER.build();
    }
}
