/*
 * Turns a pickaxe into an ore finder. On the server, breaking one of eight stone-type blocks
 * starts a scan of the cube around that block for the blocks in RARE_ORES. A new scan can only
 * start 60 game ticks after the last one, and that time is kept in the stack's own custom data.
 * mineBlock checks the cooldown and calls detectNearbyOres, which uses findNearestOre,
 * getApproximateDirection and getOreName to build an action-bar message, then plays a sound and
 * calls showDirectionalPulse. Separately, inventoryTick gives Haste and shows particles while the
 * item is the selected one.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class ProspectorPickaxe extends PickaxeItem {
    private static final String LAST_PULSE_TAG = "ProspectorLastPulse";
    /**
     * Compared with the difference between the level's game time now and the time stored in
     * LAST_PULSE_TAG.
     */
    private static final int PULSE_COOLDOWN = 60; // 3 seconds in ticks
    /**
     * The radius applies on each side, so the scan covers 33 blocks per axis, which is 35,937
     * positions each pulse.
     */
    private static final int DETECTION_RADIUS = 16;
    /**
     * The effect is reapplied on each server tick while the item is selected, so it only counts
     * down once the player switches away, ending at most 200 ticks later.
     */
    private static final int HASTE_DURATION = 200; // 10 seconds in ticks

    // Ores detected by prospector
    private static final Block[] RARE_ORES = {
        Blocks.DIAMOND_ORE,
        Blocks.DEEPSLATE_DIAMOND_ORE,
        Blocks.EMERALD_ORE,
        Blocks.DEEPSLATE_EMERALD_ORE,
        Blocks.ANCIENT_DEBRIS,
        Blocks.GOLD_ORE,
        Blocks.DEEPSLATE_GOLD_ORE,
        Blocks.LAPIS_ORE,
        Blocks.DEEPSLATE_LAPIS_ORE,
        Blocks.REDSTONE_ORE,
        Blocks.DEEPSLATE_REDSTONE_ORE
    };

    public ProspectorPickaxe(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }

    @Override
    public boolean mineBlock(@NotNull ItemStack stack, Level level, @NotNull BlockState state,
                            @NotNull BlockPos pos, @NotNull LivingEntity entity) {
        if (!level.isClientSide && entity instanceof Player player) {
            // Check if this is a stone block
            Block block = state.getBlock();
            // Only these eight blocks start a scan. Breaking any other block just falls through to
            // the normal mining at the end.
            if (block == Blocks.STONE || block == Blocks.DEEPSLATE ||
                block == Blocks.COBBLESTONE || block == Blocks.COBBLED_DEEPSLATE ||
                block == Blocks.GRANITE || block == Blocks.DIORITE ||
                block == Blocks.ANDESITE || block == Blocks.TUFF) {

                // Check cooldown
                CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
                // Changes to this tag reach the stack only through the stack.set call below.
                CompoundTag tag = customData.copyTag();
                long currentTime = level.getGameTime();
                // A missing key reads as 0, so a new stack pulses on its first qualifying break.
                // For example, with the last pulse at 950, a break at 1000 gives 50 and no scan,
                // while a break at 1010 gives 60 and a scan runs.
                long lastPulse = tag.getLong(LAST_PULSE_TAG);

                if (currentTime - lastPulse >= PULSE_COOLDOWN) {
                    // Trigger detection pulse
                    detectNearbyOres(level, pos, player);

                    // Update cooldown
                    tag.putLong(LAST_PULSE_TAG, currentTime);
                    // The timestamp is only written when a pulse actually ran, so breaks made
                    // during the cooldown do not push it back.
                    stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
                }
            }
        }

        // Runs for every block, whether or not a scan happened, so normal durability handling
        // still applies.
        return super.mineBlock(stack, level, state, pos, entity);
    }

    @Override
    public void inventoryTick(@NotNull ItemStack stack, Level level, @NotNull Entity entity,
                             int slotId, boolean isSelected) {
        if (entity instanceof Player player && !level.isClientSide) {
            // Both the Haste effect and the particles need the item to be in the selected hotbar
            // slot, and they only run on the server.
            if (isSelected) {
                // Apply Haste I effect while held
                player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, HASTE_DURATION, 0, false, false, true));

                // Passive particle effect
                if (level.getGameTime() % 30 == 0 && level instanceof ServerLevel serverLevel) {
                    // Shows one particle about one block above the player's feet, on ticks where
                    // game time is a multiple of 30.
                    serverLevel.sendParticles(ParticleTypes.WAX_OFF,
                        player.getX(), player.getY() + 1, player.getZ(),
                        1, 0.2, 0.2, 0.2, 0.01);
                }
            }
        }
    }

    /**
     * These lines are literal text and do not read DETECTION_RADIUS or PULSE_COOLDOWN, so changing
     * those constants leaves the tooltip as it is.
     */
    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull Item.TooltipContext context,
                               @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.literal(""));
        tooltipComponents.add(Component.literal("🔍 Detects rare ores within 16 blocks")
                .withStyle(ChatFormatting.GOLD));
        tooltipComponents.add(Component.literal("💎 Shows approximate direction to ores")
                .withStyle(ChatFormatting.AQUA));
        tooltipComponents.add(Component.literal("⛏ Grants Haste I when held")
                .withStyle(ChatFormatting.YELLOW));
        tooltipComponents.add(Component.literal("⏱ 3s cooldown between pulses")
                .withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.literal(""));
        tooltipComponents.add(Component.literal("📌 Mine stone/deepslate to scan")
                .withStyle(ChatFormatting.GREEN));
    }

    private void detectNearbyOres(Level level, BlockPos centerPos, Player player) {
        // Besides the side check, this gives a ServerLevel reference, which the sounds and
        // particles need.
        if (!(level instanceof ServerLevel serverLevel)) return;

        List<OreLocation> foundOres = new ArrayList<>();

        // Scan area around the mined block
        for (BlockPos pos : BlockPos.betweenClosed(
            centerPos.offset(-DETECTION_RADIUS, -DETECTION_RADIUS, -DETECTION_RADIUS),
            centerPos.offset(DETECTION_RADIUS, DETECTION_RADIUS, DETECTION_RADIUS))) {

            // Reads every position in the cube, so the cost of each pulse grows with the cube of
            // the radius.
            BlockState state = level.getBlockState(pos);
            Block block = state.getBlock();

            // Check if it's a rare ore
            for (Block rareOre : RARE_ORES) {
                // The break ends the inner loop at the first match, so each position is added at
                // most once.
                if (block == rareOre) {
                    // betweenClosed reuses one mutable position while it iterates, so each hit is
                    // copied into its own immutable position before it is stored.
                    foundOres.add(new OreLocation(pos.immutable(), block));
                    break;
                }
            }
        }

        // With nothing found, the player gets a grey message and a low bass note, and no particles
        // are shown.
        if (foundOres.isEmpty()) {
            player.displayClientMessage(
                Component.literal("🔍 No rare ores detected nearby")
                    .withStyle(ChatFormatting.GRAY),
                true
            );
            serverLevel.playSound(null, centerPos, SoundEvents.NOTE_BLOCK_BASS.value(),
                SoundSource.PLAYERS, 0.5F, 0.5F);
        } else {
            // Find the nearest ore
            OreLocation nearest = findNearestOre(foundOres, centerPos);
            // Only the nearest ore decides the direction and the name. The count in the message
            // includes all matching ores of every kind.
            Direction direction = getApproximateDirection(centerPos, nearest.pos);
            String oreName = getOreName(nearest.block);

            player.displayClientMessage(
                Component.literal("💎 Found " + foundOres.size() + " ore(s)! Nearest: " +
                    oreName + " to the " + direction.getName())
                    .withStyle(ChatFormatting.GOLD),
                true
            );

            // Sound effect
            serverLevel.playSound(null, centerPos, SoundEvents.NOTE_BLOCK_BELL.value(),
                SoundSource.PLAYERS, 1.0F, 1.5F);

            // Visual pulse effect
            showDirectionalPulse(serverLevel, centerPos, direction);
        }
    }

    private OreLocation findNearestOre(List<OreLocation> ores, BlockPos centerPos) {
        // Assumes a non-empty list, which holds because the only caller checks isEmpty first. The
        // comparison is strict, so on a tie the ore found earliest in scan order wins.
        OreLocation nearest = ores.get(0);
        double minDistance = centerPos.distSqr(nearest.pos);

        for (OreLocation ore : ores) {
            double distance = centerPos.distSqr(ore.pos);
            if (distance < minDistance) {
                minDistance = distance;
                nearest = ore;
            }
        }

        return nearest;
    }

    /**
     * Returns the axis with the largest absolute offset, and on a tie X wins over Y and Y over Z.
     * For example, dx=3, dy=-3, dz=1 gives EAST, and dx=0, dy=-5, dz=2 gives DOWN.
     */
    private Direction getApproximateDirection(BlockPos from, BlockPos to) {
        int dx = to.getX() - from.getX();
        int dy = to.getY() - from.getY();
        int dz = to.getZ() - from.getZ();

        // Find the dominant axis
        int maxAbs = Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz)));

        if (maxAbs == Math.abs(dx)) {
            return dx > 0 ? Direction.EAST : Direction.WEST;
        } else if (maxAbs == Math.abs(dy)) {
            return dy > 0 ? Direction.UP : Direction.DOWN;
        } else {
            return dz > 0 ? Direction.SOUTH : Direction.NORTH;
        }
    }

    /**
     * Groups each stone and deepslate variant under one name. Any block outside these pairs gives
     * "Unknown".
     */
    private String getOreName(Block block) {
        if (block == Blocks.DIAMOND_ORE || block == Blocks.DEEPSLATE_DIAMOND_ORE) return "Diamond";
        if (block == Blocks.EMERALD_ORE || block == Blocks.DEEPSLATE_EMERALD_ORE) return "Emerald";
        if (block == Blocks.ANCIENT_DEBRIS) return "Ancient Debris";
        if (block == Blocks.GOLD_ORE || block == Blocks.DEEPSLATE_GOLD_ORE) return "Gold";
        if (block == Blocks.LAPIS_ORE || block == Blocks.DEEPSLATE_LAPIS_ORE) return "Lapis";
        if (block == Blocks.REDSTONE_ORE || block == Blocks.DEEPSLATE_REDSTONE_ORE) return "Redstone";
        return "Unknown";
    }

    /**
     * Doubles the direction's unit step, so the five particle groups sit at one-fifth steps out to
     * 2 blocks from the block centre. For EAST the x offsets are 0.4, 0.8, 1.2, 1.6 and 2.0.
     */
    private void showDirectionalPulse(ServerLevel level, BlockPos pos, Direction direction) {
        // Show particles extending in the direction of the ore
        double offsetX = direction.getStepX() * 2;
        double offsetY = direction.getStepY() * 2;
        double offsetZ = direction.getStepZ() * 2;

        for (int i = 1; i <= 5; i++) {
            level.sendParticles(
                ParticleTypes.WAX_ON,
                pos.getX() + 0.5 + offsetX * i / 5.0,
                pos.getY() + 0.5 + offsetY * i / 5.0,
                pos.getZ() + 0.5 + offsetZ * i / 5.0,
                3, 0.1, 0.1, 0.1, 0.02
            );
        }

        // Glow burst at the block
        level.sendParticles(
            ParticleTypes.GLOW,
            pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
            20, 0.3, 0.3, 0.3, 0.05
        );
    }

    /**
     * Pairs a copied position with its block, so the nearest ore can be found by distance and then
     * named.
     */
    private static class OreLocation {
        public final BlockPos pos;
        public final Block block;

        public OreLocation(BlockPos pos, Block block) {
            this.pos = pos;
            this.block = block;
        }
    }
}
