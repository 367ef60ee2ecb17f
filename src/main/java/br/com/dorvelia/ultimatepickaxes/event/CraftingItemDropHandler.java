/*
 * Rolls random bonus drops of the mod's crafting items on the server when living entities die or
 * players break blocks. onEntityDeath and onBlockBreak are the entry points the event bus calls.
 * Each one returns on the client side, then hands the same entity or block to several independent
 * drop helpers, so one event can spawn more than one item. Block breaks also feed a short
 * per-player history of broken blocks: dropCausalityMatrix reads it for sequence bonuses, and
 * onPlayerLoggedOut discards it.
 */
package br.com.dorvelia.ultimatepickaxes.event;

import br.com.dorvelia.ultimatepickaxes.register.ItemRegister;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

@EventBusSubscriber
public class CraftingItemDropHandler {

    /**
     * The last blocks each player broke, oldest first, capped at MAX_HISTORY_SIZE. Entries stay
     * here until the player leaves the server, when clearPlayerHistory removes them.
     */
    private static final Map<UUID, List<Block>> playerMiningHistory = new HashMap<>();
    /**
     * Serves both as the cap on the history length and as the number of distinct blocks the
     * history must hold for the variety bonus in dropCausalityMatrix.
     */
    private static final int MAX_HISTORY_SIZE = 5;

    /**
     * Block tag in the "forge" namespace with path "ores"; isOre checks it alongside the vanilla
     * per-ore tags.
     */
    public static final TagKey<Block> FORGE_ORES = TagKey.create(
            Registries.BLOCK,
            ResourceLocation.fromNamespaceAndPath("forge", "ores")
    );

    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        Level level = entity.level();

        // Only the server-side level spawns drops.
        if (level.isClientSide) {
            return;
        }

        // A kill counts as a player kill only when the damage source's causing entity is a Player,
        // so an arrow shot by a player also counts, since getEntity returns the shooter rather
        // than the projectile.
        boolean killedByPlayer = event.getSource().getEntity() instanceof Player;
        // Null for every other death; the helpers test killedByPlayer before reading the player.
        Player killer = killedByPlayer ? (Player) event.getSource().getEntity() : null;

        // Ender Focus: Endermen
        if (entity instanceof EnderMan) {
            dropEnderFocus(entity, level, killedByPlayer, killer);
        }

        // Crimson Shard: monsters other than Endermen
        if (entity instanceof Monster && !(entity instanceof EnderMan)) {
            dropCrimsonShard(entity, level, killedByPlayer, killer);
        }

        // Frozen Core: Strays
        if (entity instanceof Stray && level.getRandom().nextFloat() < 0.15f) {
            Block.popResource(level, entity.blockPosition(), new ItemStack(ItemRegister.FROZEN_CORE.get()));
        }

        // Frozen Core: Snow Golems
        if (entity instanceof SnowGolem && level.getRandom().nextFloat() < 0.10f) {
            Block.popResource(level, entity.blockPosition(), new ItemStack(ItemRegister.FROZEN_CORE.get()));
        }

        // Boss items
        dropBossItems(entity, level, killedByPlayer);
    }

    // handles Ender Focus drops from Endermen
    private static void dropEnderFocus(LivingEntity entity, Level level, boolean killedByPlayer, Player killer) {
        boolean isInEnd = level.dimension() == Level.END;
        float dropChance;

        // In the End the chance is 1.0, and since nextFloat returns values below 1 the drop is
        // certain there; elsewhere a player kill gives 8% and any other death 2%.
        if (isInEnd) {
            dropChance = 1.0f;
        } else if (killedByPlayer) {
            dropChance = 0.08f;
        } else {
            dropChance = 0.02f;
        }

        if (level.getRandom().nextFloat() < dropChance) {
            Block.popResource(level, entity.blockPosition(), new ItemStack(ItemRegister.ENDER_FOCUS.get()));
        }
    }

    // handles Crimson Shard drops from monsters, with a separate rule for Piglin Brutes
    private static void dropCrimsonShard(LivingEntity entity, Level level, boolean killedByPlayer, Player killer) {
        float dropChance = 0.02f; // base

        // Piglin Brutes
        if (entity.getType().toString().contains("piglin_brute")) {
            if (killedByPlayer && level.getRandom().nextFloat() < 0.20f) {
                Block.popResource(level, entity.blockPosition(), new ItemStack(ItemRegister.CRIMSON_SHARD.get()));
            }
            return;
        }

        // At night the base 2% rises to 8%.
        if (!level.isDay()) {
            dropChance = 0.08f;
        }

        // A player killer below half health overrides the time-based chance with 30%; for example
        // 8 of 20 health gives 0.4, so the chance is 0.30 even by day, while exactly half health
        // does not qualify.
        if (killedByPlayer && killer != null) {
            float healthPercent = killer.getHealth() / killer.getMaxHealth();
            if (healthPercent < 0.5f) {
                dropChance = 0.30f;
            }
        }

        if (level.getRandom().nextFloat() < dropChance) {
            Block.popResource(level, entity.blockPosition(), new ItemStack(ItemRegister.CRIMSON_SHARD.get()));
        }
    }

    // handles chance-based boss item drops for player kills
    private static void dropBossItems(LivingEntity entity, Level level, boolean killedByPlayer) {
        // Boss drops need a player kill; other deaths leave before any roll.
        if (!killedByPlayer) {
            return;
        }

        // Bosses are recognized by substrings of the entity type's string form, so each block
        // below is a contains check, not a type comparison.
        String entityType = entity.getType().toString();
        BlockPos pos = entity.blockPosition();

        // Ender Dragon
        if (entityType.contains("ender_dragon")) {
            // The three dragon rolls are independent, so one kill can yield any combination of the
            // items, including none.
            if (level.getRandom().nextFloat() < 0.60f) {
                Block.popResource(level, pos, new ItemStack(ItemRegister.SHADOW_STONE.get()));
            }
            if (level.getRandom().nextFloat() < 0.75f) {
                int count = 2 + level.getRandom().nextInt(3); // 2-4 Ender Focus
                Block.popResource(level, pos, new ItemStack(ItemRegister.ENDER_FOCUS.get(), count));
            }
            if (level.getRandom().nextFloat() < 0.40f) {
                int count = 1 + level.getRandom().nextInt(2); // 1-2 Causality Matrix
                Block.popResource(level, pos, new ItemStack(ItemRegister.CAUSALITY_MATRIX.get(), count));
            }
        }

        // Wither
        if (entityType.contains("wither") && !entityType.contains("skeleton")) {
            // Reached only for types containing "wither" but not "skeleton", which keeps wither
            // skeletons out of this boss branch.
            if (level.getRandom().nextFloat() < 0.25f) {
                Block.popResource(level, pos, new ItemStack(ItemRegister.SHADOW_STONE.get()));
            }
            if (level.getRandom().nextFloat() < 0.50f) {
                int count = 1 + level.getRandom().nextInt(3); // 1-3 Crimson Shard
                Block.popResource(level, pos, new ItemStack(ItemRegister.CRIMSON_SHARD.get(), count));
            }
            if (level.getRandom().nextFloat() < 0.35f) {
                int count = 1 + level.getRandom().nextInt(2); // 1-2 Explorer Core
                Block.popResource(level, pos, new ItemStack(ItemRegister.EXPLORER_CORE.get(), count));
            }
        }

        // Warden
        if (entityType.contains("warden")) {
            // A single 60% roll decides whether the Warden drops its fragment stack at all.
            if (level.getRandom().nextFloat() < 0.60f) {
                int count = 2 + level.getRandom().nextInt(4); // 2-5 Resonant Ore Fragment
                Block.popResource(level, pos, new ItemStack(ItemRegister.RESONANT_ORE_FRAGMENT.get(), count));
            }
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        BlockState state = event.getState();
        Block block = state.getBlock();
        BlockPos pos = event.getPos();
        Level level = player.level();

        // Past this check all four helpers run in turn, each with its own roll, so one break may
        // yield several items; dropCausalityMatrix also records every server-side break in the
        // player's history, whatever was mined.
        if (level.isClientSide) {
            return;
        }

        // drops explorer core
        dropExplorerCore(player, block, pos, level);

        // drops frozen core from blocks
        dropFrozenCoreFromBlocks(block, pos, level);

        // drop resonant ore fragment
        dropResonantOreFragment(block, pos, level, state);

        // drop causality matrix
        dropCausalityMatrix(player, block, pos, level);
    }

    /**
     * Mossy cobblestone and cave vines return right after their own roll, so they never fall
     * through to the stone rule; any other block leaves without a drop.
     */
    private static void dropExplorerCore(Player player, Block block, BlockPos pos, Level level) {
        // Explorer Core conditions
        if (block == Blocks.MOSSY_COBBLESTONE) {
            if (level.getRandom().nextFloat() < 0.05f) {
                Block.popResource(level, pos, new ItemStack(ItemRegister.EXPLORER_CORE.get()));
            }
            return;
        }

        // Cave Vines
        if (block == Blocks.CAVE_VINES || block == Blocks.CAVE_VINES_PLANT) {
            if (level.getRandom().nextFloat() < 0.02f) {
                Block.popResource(level, pos, new ItemStack(ItemRegister.EXPLORER_CORE.get()));
            }
            return;
        }

        // Stone/Deepslate/Cobblestone (very rare)
        if (block == Blocks.STONE || block == Blocks.DEEPSLATE
                || block == Blocks.COBBLESTONE || block == Blocks.COBBLED_DEEPSLATE) {

            float dropChance = 0.0005f;
            // Depth raises the chance in two steps, the second overriding the first: at Y 10 it
            // stays 0.05%, at Y -10 it is 0.2%, and Y -40 passes both checks and ends at 0.5%.
            if (pos.getY() < 0) {
                dropChance = 0.002f;
            }
            if (pos.getY() < -32) {
                dropChance = 0.005f;
            }
            if (level.getRandom().nextFloat() < dropChance) {
                Block.popResource(level, pos, new ItemStack(ItemRegister.EXPLORER_CORE.get()));
            }
        }
    }

    private static void dropFrozenCoreFromBlocks(Block block, BlockPos pos, Level level) {
        // Zero marks blocks that are not one of the two ice types; the dropChance > 0 test below
        // skips the random draw for them.
        float dropChance = 0;

        // Packed Ice
        if (block == Blocks.PACKED_ICE) {
            dropChance = 0.02f;
        }
        // Blue Ice
        else if (block == Blocks.BLUE_ICE) {
            dropChance = 0.05f;
        }

        if (dropChance > 0 && level.getRandom().nextFloat() < dropChance) {
            Block.popResource(level, pos, new ItemStack(ItemRegister.FROZEN_CORE.get()));
        }
    }

    private static void dropResonantOreFragment(Block block, BlockPos pos, Level level, BlockState state) {
        // Everything below applies only to blocks carrying one of the tags isOre checks, so
        // Ancient Debris reaches its guaranteed drop only when its state has one of those tags.
        if (!isOre(state)) {
            return;
        }

        // Ancient Debris is guaranteed
        if (block == Blocks.ANCIENT_DEBRIS) {
            Block.popResource(level, pos, new ItemStack(ItemRegister.RESONANT_ORE_FRAGMENT.get()));
            return;
        }

        // Other ores get 1% at Y 16 and above and 2% below it, so an ore at Y 15 rolls at 2%.
        float dropChance = 0.01f;
        // ores below Y 16 slightly better
        if (pos.getY() < 16) {
            dropChance = 0.02f;
        }
        if (level.getRandom().nextFloat() < dropChance) {
            Block.popResource(level, pos, new ItemStack(ItemRegister.RESONANT_ORE_FRAGMENT.get()));
        }
    }

    private static void dropCausalityMatrix(Player player, Block block, BlockPos pos, Level level) {
        UUID playerId = player.getUUID();
        // Creates an empty history the first time a player breaks a block, and again after
        // clearPlayerHistory has removed it.
        playerMiningHistory.putIfAbsent(playerId, new ArrayList<>());
        List<Block> history = playerMiningHistory.get(playerId);

        history.add(block);
        // Appending and then dropping index 0 keeps a sliding window of the five most recent
        // breaks, oldest first; the sixth break pushes out the first.
        if (history.size() > MAX_HISTORY_SIZE) {
            history.remove(0);
        }

        // Strategic Match: Redstone → Diamond
        if (history.size() >= 2) {
            // Only directly consecutive breaks count: redstone ore, stone, diamond ore gives
            // nothing, while redstone ore followed straight by diamond ore drops a matrix with no
            // random roll.
            Block previous = history.get(history.size() - 2);

            if ((previous == Blocks.REDSTONE_ORE || previous == Blocks.DEEPSLATE_REDSTONE_ORE) &&
                    (block == Blocks.DIAMOND_ORE || block == Blocks.DEEPSLATE_DIAMOND_ORE)) {

                Block.popResource(level, pos, new ItemStack(
                        ItemRegister.CAUSALITY_MATRIX.get()));
                // Clearing means the next five-distinct window must be built from fresh breaks,
                // and the return keeps this break from also rolling the variety bonus.
                history.clear();
                return;
            }
        }

        // 5 different blocks
        if (history.size() == MAX_HISTORY_SIZE) {
            // A full window whose set still holds five entries has no repeats; stone, dirt,
            // gravel, sand, coal ore qualifies, while any duplicate shrinks the set below five.
            Set<Block> uniqueBlocks = new HashSet<>(history);
            if (uniqueBlocks.size() == MAX_HISTORY_SIZE) {
                if (level.getRandom().nextFloat() < 0.05f) { // 5% de chance
                    Block.popResource(level, pos, new ItemStack(
                            ItemRegister.CAUSALITY_MATRIX.get()));
                    // When the roll fails the history is kept, so each further break that leaves
                    // five distinct blocks in the window rolls again.
                    history.clear();
                }
            }
        }
    }

    // helper: checks if a block is an ore
    private static boolean isOre(BlockState state) {
        // Any one of these tags is enough for a state to count as an ore.
        return state.is(FORGE_ORES) ||
                state.is(BlockTags.COAL_ORES) ||
                state.is(BlockTags.IRON_ORES) ||
                state.is(BlockTags.GOLD_ORES) ||
                state.is(BlockTags.COPPER_ORES) ||
                state.is(BlockTags.REDSTONE_ORES) ||
                state.is(BlockTags.LAPIS_ORES) ||
                state.is(BlockTags.DIAMOND_ORES) ||
                state.is(BlockTags.EMERALD_ORES);
    }

    /** A player leaving the server takes its mining history with it. */
    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        clearPlayerHistory(event.getEntity().getUUID());
    }

    // clears a player's mining history
    public static void clearPlayerHistory(UUID playerId) {
        // Removing an ID with no history does nothing; the player's next break starts a new, empty
        // history through putIfAbsent.
        playerMiningHistory.remove(playerId);
    }
}
