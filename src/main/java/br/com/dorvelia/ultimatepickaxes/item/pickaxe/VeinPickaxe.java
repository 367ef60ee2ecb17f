package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import br.com.dorvelia.ultimatepickaxes.config.Config;
import br.com.dorvelia.ultimatepickaxes.util.BlockUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber
public class VeinPickaxe extends PickaxeItem {
    /** Delayed vein breaks waiting their turn, one taken per server tick by onServerTick. */
    private static final Deque<Runnable> DELAYED = new ArrayDeque<>();
    
    public VeinPickaxe(Tier tier, Properties properties) {
        super(tier, properties);
    }
    
    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        // super runs first, so the start block's durability cost is already applied. Each extra
        // vein block costs one more below.
        boolean result = super.mineBlock(stack, level, state, pos, entity);
        
        if (level instanceof ServerLevel serverLevel && entity instanceof Player player) {
            boolean veinEnable = Config.veinPickaxeEnable.get();
            boolean crouchToDisable = Config.veinPickaxeCrouchToDisable.get();
            
            if (veinEnable && state.is(BlockUtil.getForgeOres())) {
                // With crouchToDisable off, crouching changes nothing.
                if (!crouchToDisable || !player.isCrouching()) {
                    mineVein(serverLevel, player, stack, pos, state.getBlock());
                }
            }
        }
        
        return result;
    }
    
    /**
     * Breadth-first fill over positions holding the same block as the one just mined, starting
     * from that position. At most maxVeinSize extra blocks break, and the start block is not
     * counted. With instantMine they break at once; otherwise one a server tick from the next
     * tick on, so a large vein does not weigh on a single tick.
     */
    private void mineVein(ServerLevel level, Player player, ItemStack stack, BlockPos startPos, Block targetBlock) {
        Set<BlockPos> visited = new HashSet<>();
        Queue<BlockPos> toVisit = new LinkedList<>();
        int mined = 0;
        int maxVeinSize = Config.veinPickaxeMaxVeinSize.get();
        boolean instantMine = Config.veinPickaxeInstantMine.get();
        
        toVisit.add(startPos);
        // Positions are marked visited when queued, so no position is queued twice.
        visited.add(startPos);
        
        level.playSound(null, startPos.getX(), startPos.getY(), startPos.getZ(), 
                SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 0.5F, 1.5F);
        
        // Hitting the cap stops the fill and leaves any still-queued blocks in place.
        while (!toVisit.isEmpty() && mined < maxVeinSize) {
            BlockPos current = toVisit.poll();
            BlockState currentState = level.getBlockState(current);
            
            // The state is re-read when the position is polled, because earlier breaks may have
            // changed it. The start position is never broken here.
            if (currentState.is(targetBlock) && !current.equals(startPos)) {
                mined++;
                int number = mined;
                Runnable work = () -> breakVeinBlock(level, player, stack, current, targetBlock, number);
                if (instantMine) {
                    work.run();
                } else {
                    DELAYED.add(work);
                }
            }
            
            // Neighbours are expanded even when the current block was not broken, which is how the
            // fill spreads out from the start position.
            for (BlockPos neighbor : getNeighbors(current)) {
                if (!visited.contains(neighbor)) {
                    BlockState neighborState = level.getBlockState(neighbor);
                    if (neighborState.is(targetBlock)) {
                        visited.add(neighbor);
                        toVisit.add(neighbor);
                    }
                }
            }
        }
        
        // The closing sound and message appear only when at least one extra block broke, after
        // the last one.
        if (mined > 0) {
            int total = mined;
            Runnable closing = () -> {
                level.playSound(null, startPos.getX(), startPos.getY(), startPos.getZ(),
                        SoundEvents.BEACON_DEACTIVATE, SoundSource.PLAYERS, 0.5F, 1.5F);
                player.displayClientMessage(Component.literal("§6Mined " + total + " blocks from the vein!"), true);
            };
            if (instantMine) {
                closing.run();
            } else {
                // The last delayed block takes the closing with it, in the same tick.
                Runnable last = DELAYED.pollLast();
                DELAYED.add(() -> {
                    last.run();
                    closing.run();
                });
            }
        }
    }

    /**
     * Breaks one vein block with its drop, durability cost and particles, if the pickaxe is not
     * broken and the position still holds the vein's block when its turn comes.
     */
    private void breakVeinBlock(ServerLevel level, Player player, ItemStack stack, BlockPos current, Block targetBlock, int mined) {
        if (stack.isEmpty() || !level.getBlockState(current).is(targetBlock)) {
            return;
        }
        level.destroyBlock(current, true, player);
        stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
        
        level.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                current.getX() + 0.5, current.getY() + 0.5, current.getZ() + 0.5,
                5, 0.3, 0.3, 0.3, 0.0);
        
        // The break sound plays only on every fifth block.
        if (mined % 5 == 0) {
            level.playSound(null, current.getX(), current.getY(), current.getZ(),
                    SoundEvents.AMETHYST_BLOCK_BREAK, SoundSource.BLOCKS, 0.3F, 1.5F);
        }
    }

    /** Each server tick runs the next delayed vein break, if any. */
    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        Runnable next = DELAYED.poll();
        if (next != null) {
            next.run();
        }
    }
    
    private List<BlockPos> getNeighbors(BlockPos pos) {
        // This is read on every call. With diagonals every other block of the 3x3x3 cube around pos
        // is a neighbour, 26 in all: faces, edges and corners.
        boolean checkDiagonals = Config.veinPickaxeCheckDiagonals.get();
        
        if (checkDiagonals) {
            List<BlockPos> neighbors = new ArrayList<>();
            for (BlockPos near : BlockPos.betweenClosed(pos.offset(-1, -1, -1), pos.offset(1, 1, 1))) {
                if (!near.equals(pos)) {
                    neighbors.add(near.immutable());
                }
            }
            return neighbors;
        } else {
            return List.of(pos.north(), pos.south(), pos.east(), pos.west(), pos.above(), pos.below());
        }
    }
    
    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> textComponents, TooltipFlag tooltipFlag) {
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.vein_pickaxe.line1"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.vein_pickaxe.line2"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.vein_pickaxe.line3"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.vein_pickaxe.line4"));
    }
}
