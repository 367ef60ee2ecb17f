package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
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
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

/**
 * Pickaxe with a tunnel mode that the player toggles and that is stored per stack. While the mode
 * is on, each server-side mine clears a 3x3x3 block ahead, fills floor gaps, may place a torch,
 * and adds stairs or a ladder where the ground ahead rises or drops.
 */
public class PathfinderPickaxe extends PickaxeItem {
    private static final String MODE_TAG = "PathfinderMode";
    private static final int LIGHT_SPACING = 5; // Block spacing for lighting
    /**
     * Shared by every stack of this item, keyed by player and not by level. Entries are only added
     * or replaced, never removed.
     */
    private static final Map<UUID, BlockPos> lastTorchPosition = new HashMap<>();

    public PathfinderPickaxe(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }

    @Override
    public boolean mineBlock(@NotNull ItemStack stack, Level level, @NotNull BlockState state, @NotNull BlockPos pos, @NotNull LivingEntity entity) {
        if (!level.isClientSide && entity instanceof Player player) {
            CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
            // copyTag hands back a copy, so reading it leaves the stack unchanged. A missing key
            // reads as false, so a fresh stack starts with tunnel mode off.
            CompoundTag tag = customData.copyTag();
            boolean tunnelMode = tag.getBoolean(MODE_TAG);

            if (!tunnelMode) {
                // Normal mining mode
                return super.mineBlock(stack, level, state, pos, entity);
            }

            // Only the server side reaches this point, where the level is a ServerLevel.
            ServerLevel serverLevel = (ServerLevel) level;

            // Get the direction the player is facing
            Direction facing = getHorizontalFacing(player);

            // Create a 3x3x3 tunnel forward
            createTunnel(serverLevel, pos, facing, player, stack);

            // Place cobblestone floor if needed
            ensureFloor(serverLevel, pos, facing);

            // Add automatic lighting
            addSmartLighting(serverLevel, pos, player);

            // Handle vertical movement (stairs/ladders)
            handleVerticalMovement(serverLevel, pos, facing, player);

            // Continue with normal mining for the block we hit
            return super.mineBlock(stack, level, state, pos, entity);
        }
        return super.mineBlock(stack, level, state, pos, entity);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        if (player.isCrouching()) {
            // Toggle tunnel mode
            CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
            CompoundTag tag = customData.copyTag();
            boolean currentMode = tag.getBoolean(MODE_TAG);
            boolean newMode = !currentMode;

            // The tag was copied from the existing data, so other custom keys survive when the
            // whole component is replaced.
            tag.putBoolean(MODE_TAG, newMode);
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

            // true shows the text on the action bar, not in chat.
            player.displayClientMessage(
                Component.literal("⛏ Tunnel Mode: " + (newMode ? "ENABLED" : "DISABLED"))
                    .withStyle(newMode ? ChatFormatting.GREEN : ChatFormatting.RED),
                true
            );

            level.playSound(null, player.blockPosition(),
                newMode ? SoundEvents.ANVIL_USE : SoundEvents.ANVIL_BREAK,
                SoundSource.PLAYERS, 0.5F, 1.0F);

            // Returning success means the normal item use does not run on a crouch-click.
            return InteractionResultHolder.success(stack);
        }

        return super.use(level, player, hand);
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull Item.TooltipContext context,
                               @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag tooltipFlag) {
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = customData.copyTag();
        boolean tunnelMode = tag.getBoolean(MODE_TAG);

        tooltipComponents.add(Component.literal(""));
        tooltipComponents.add(Component.literal("🏔 Tunnel Mode: " + (tunnelMode ? "ENABLED" : "DISABLED"))
                .withStyle(tunnelMode ? ChatFormatting.GREEN : ChatFormatting.RED));
        tooltipComponents.add(Component.literal(""));
        tooltipComponents.add(Component.literal("✦ Shift + Right-click to toggle mode").withStyle(ChatFormatting.AQUA));
        tooltipComponents.add(Component.literal("⛏ Creates 3x3x3 navigable tunnels").withStyle(ChatFormatting.YELLOW));
        tooltipComponents.add(Component.literal("💡 Auto-places torches and floor").withStyle(ChatFormatting.GOLD));
        tooltipComponents.add(Component.literal("🪜 Smart ladders on slopes").withStyle(ChatFormatting.GREEN));
    }

    /**
     * The region runs 3 deep from centerPos along facing, 3 high from centerPos upward, and one
     * block each side. For example, facing NORTH from (0,64,0) covers x -1..1, y 64..66 and z
     * 0..-2. That is at most 27 blocks and 26 extra durability points.
     */
    private void createTunnel(ServerLevel level, BlockPos centerPos, Direction facing, Player player, ItemStack stack) {
        // Create a 3x3x3 tunnel in the facing direction
        // The center position is the middle of the tunnel

        Direction right = facing.getClockWise();

        // Mine 3 blocks deep (current block + 2 more)
        for (int depth = 0; depth <= 2; depth++) {
            // Mine 3 blocks high (current level to +2)
            for (int height = 0; height <= 2; height++) {
                // Mine 3 blocks wide (-1 to +1 from center)
                for (int width = -1; width <= 1; width++) {
                    BlockPos targetPos = centerPos.relative(facing, depth)
                            .above(height)
                            .relative(right, width);

                    BlockState targetState = level.getBlockState(targetPos);

                    // Skip air and protected blocks
                    if (!targetState.isAir() && !isImportantBlock(targetState)) {
                        // Break the block naturally (drops items)
                        if (canMineBlock(targetState)) {
                            // destroyBlock computes drops without the tool, so this stack's
                            // enchantments do not affect them.
                            level.destroyBlock(targetPos, true);

                            // Damage the pickaxe for each block broken
                            if (depth != 0 || height != 0 || width != 0) { // Don't double-damage the center block
                                stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(player.getUsedItemHand()));
                                // A pickaxe that broke here mines no more of the tunnel.
                                if (stack.isEmpty()) return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills only the y-1 layer under the 3x3 footprint. A gap is filled only when the block
     * beneath it is not air, so open drops are left open.
     */
    private void ensureFloor(ServerLevel level, BlockPos pos, Direction facing) {
        Direction right = facing.getClockWise();

        // Check and fill gaps in the floor
        for (int depth = 0; depth <= 2; depth++) {
            for (int width = -1; width <= 1; width++) {
                BlockPos floorPos = pos.relative(facing, depth)
                        .below()
                        .relative(right, width);

                BlockState floorState = level.getBlockState(floorPos);
                BlockState airCheckState = level.getBlockState(floorPos.below());

                // If floor is missing but there's something below, place cobblestone
                if (floorState.isAir() && !airCheckState.isAir()) {
                    // UPDATE_ALL sends a block update and syncs the change to clients.
                    level.setBlock(floorPos, Blocks.COBBLESTONE.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }
    }

    /**
     * Spacing is measured between mined positions, not torch positions. For example, last (0,64,0)
     * and now (3,64,4) gives 5, so a torch is due.
     */
    private void addSmartLighting(ServerLevel level, BlockPos pos, Player player) {
        UUID playerId = player.getUUID();
        BlockPos lastTorch = lastTorchPosition.get(playerId);

        // Check if it's time to place a new torch (every LIGHT_SPACING blocks)
        boolean shouldPlaceTorch = false;
        if (lastTorch == null) {
            // There is no entry until a torch is actually placed, so every mine keeps trying until
            // one succeeds.
            shouldPlaceTorch = true;
        } else {
            double distance = Math.sqrt(pos.distSqr(lastTorch));
            if (distance >= LIGHT_SPACING) {
                shouldPlaceTorch = true;
            }
        }

        if (shouldPlaceTorch) {
            // Try to place torch on the floor: it stands at pos, on the floor block below it
            BlockPos torchPos = pos;
            BlockPos floorSupportPos = torchPos.below();

            // Check if we can place a torch
            if (level.getBlockState(floorSupportPos).isSolid() &&
                level.getBlockState(torchPos).isAir()) {

                // The host clears the mined position after mineBlock, so the server places the
                // torch once the break is done, if the spot still allows it.
                MinecraftServer server = level.getServer();
                server.tell(new TickTask(server.getTickCount(), () -> {
                    if (level.getBlockState(floorSupportPos).isSolid() && level.getBlockState(torchPos).isAir()) {
                        level.setBlock(torchPos, Blocks.TORCH.defaultBlockState(), Block.UPDATE_ALL);
                        // Stores the mined position, not torchPos.
                        lastTorchPosition.put(playerId, pos);
                    }
                }));
            }
        }
    }

    /**
     * Looks at the column 2 blocks ahead at the mined height and scans from y+3 down to y-5 for the
     * ground: the first solid block with no solid block on top. heightDiff is that offset plus 1,
     * giving a range of -4..4, or 0 when no ground is found. Stairs need the ground at y+1 or
     * higher. A ladder needs it at y-4 or y-5: for example, ground at y-5 gives -4, which is a
     * ladder of depth 4.
     */
    private void handleVerticalMovement(ServerLevel level, BlockPos pos, Direction facing, Player player) {
        // Check if there's a slope or vertical change ahead
        BlockPos aheadPos = pos.relative(facing, 2);
        BlockPos aheadFloor = aheadPos.below();
        BlockPos currentFloor = pos.below();

        // Find the ground ahead, scanning from above downwards
        int heightDiff = 0;
        for (int i = 3; i >= -5; i--) {
            BlockPos testPos = aheadPos.offset(0, i, 0);
            if (level.getBlockState(testPos).isSolid() && !level.getBlockState(testPos.above()).isSolid()) {
                heightDiff = i + 1;
                break;
            }
        }

        if (heightDiff >= 2) {
            // Create stairs automatically
            createStairs(level, pos, facing, heightDiff);
        } else if (heightDiff <= -3) {
            // Create ladder down
            createLadderDown(level, pos, facing, Math.abs(heightDiff));
        }
    }

    /**
     * Step i sits i blocks ahead and i-1 above startPos: step 1 is level with startPos, step 3 is
     * 2 above it. There are never more than 3 steps, and only air is filled.
     */
    private void createStairs(ServerLevel level, BlockPos startPos, Direction facing, int height) {
        // Create a simple staircase
        for (int i = 1; i <= height && i <= 3; i++) {
            BlockPos stepPos = startPos.relative(facing, i).below().above(i);

            if (level.getBlockState(stepPos).isAir()) {
                level.setBlock(stepPos, Blocks.COBBLESTONE.defaultBlockState(), Block.UPDATE_ALL);
            }
        }
    }

    /**
     * The ladder column is one block ahead and runs down from the floor's height, one below
     * startPos, for depth blocks, capped at 10. The callers pass 3 or 4.
     */
    private void createLadderDown(ServerLevel level, BlockPos startPos, Direction facing, int depth) {
        BlockPos ladderPos = startPos.relative(facing, 1).below();

        for (int i = 0; i < depth && i < 10; i++) {
            BlockPos currentLadderPos = ladderPos.below(i);
            // A ladder facing F hangs on the block at its F-opposite side, which is the startPos
            // column. At i = 0 that position is the floor under startPos, so the tunnel stays open.
            BlockPos support = currentLadderPos.relative(facing.getOpposite());

            // Place support block if needed
            if (level.getBlockState(support).isAir()) {
                level.setBlock(support, Blocks.COBBLESTONE.defaultBlockState(), Block.UPDATE_ALL);
            }

            // Place ladder
            if (level.getBlockState(currentLadderPos).isAir()) {
                BlockState ladderState = Blocks.LADDER.defaultBlockState()
                        .setValue(LadderBlock.FACING, facing);
                // setBlock skips the ladder's survival check, so the support is placed first.
                level.setBlock(currentLadderPos, ladderState, Block.UPDATE_ALL);
            }
        }

        // This sound plays even when nothing was placed.
        level.playSound(null, startPos, SoundEvents.LADDER_PLACE, SoundSource.BLOCKS, 0.8F, 1.0F);
    }

    /**
     * Minecraft yaw 0 is south, 90 west, 180 north and 270 east. Adding a single 360 maps -360..0
     * into 0..360. For example, -100 becomes 260, which is EAST.
     */
    private Direction getHorizontalFacing(Player player) {
        float yaw = player.getYRot();
        if (yaw < 0) yaw += 360;

        if (yaw >= 315 || yaw < 45) {
            return Direction.SOUTH;
        } else if (yaw < 135) {
            return Direction.WEST;
        } else if (yaw < 225) {
            return Direction.NORTH;
        } else {
            return Direction.EAST;
        }
    }

    private boolean canMineBlock(BlockState state) {
        // Allow mining most blocks except bedrock and other unbreakable blocks
        Block block = state.getBlock();
        return block.defaultDestroyTime() >= 0 &&
               block != Blocks.BEDROCK &&
               block != Blocks.BARRIER &&
               block != Blocks.END_PORTAL_FRAME &&
               block != Blocks.END_PORTAL &&
               block != Blocks.NETHER_PORTAL;
    }

    private boolean isImportantBlock(BlockState state) {
        // Protect valuable or structural blocks from auto-mining
        Block block = state.getBlock();

        // Matches on the block's text form by substring, so any block whose id contains "ore" is
        // protected.
        return block == Blocks.CHEST ||
               block == Blocks.ENDER_CHEST ||
               block == Blocks.SPAWNER ||
               block == Blocks.FURNACE ||
               block == Blocks.CRAFTING_TABLE ||
               block.toString().contains("ore") ||
               block.toString().contains("Ore");
    }
}
