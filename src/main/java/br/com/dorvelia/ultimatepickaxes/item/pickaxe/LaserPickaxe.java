/*
 * Extends a pickaxe so that, on the server, mining a qualifying block with enough remaining
 * durability grants haste and speed and then breaks a straight line of further qualifying blocks
 * ahead of it, in the direction the player is looking. mineBlock reads every tuning value from
 * Config on each call. It uses isLaserAvailable both to gate the mined block and to filter each
 * target, and draws a particle beam with createLaserParticles at every step. Each extra block
 * costs durability, and the line ends early when the stack breaks or, if configured, at a solid
 * block that does not qualify.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import br.com.dorvelia.ultimatepickaxes.config.Config;
import br.com.dorvelia.ultimatepickaxes.util.BlockUtil;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class LaserPickaxe extends PickaxeItem {

    public LaserPickaxe(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level world, BlockState state, BlockPos pos, LivingEntity entity) {
        // The vanilla call runs first so the mined block gets its normal durability cost, and its
        // result is returned whatever the laser does afterwards.
        boolean result = super.mineBlock(stack, world, state, pos, entity);

        // Client worlds and non-player miners get only the vanilla behaviour.
        if (world instanceof ServerLevel serverLevel && entity instanceof Player player) {
            boolean laserEnable = Config.laserPickaxeEnable.get();
            int minDurability = Config.laserPickaxeMinDurability.get();
            int speedDuration = Config.laserPickaxeSpeedDuration.get();
            int hasteLevel = Config.laserPickaxeHasteLevel.get();
            int speedLevel = Config.laserPickaxeSpeedLevel.get();
            int blocksBreak = Config.laserPickaxeBlocksBreak.get();
            boolean stopOnNonBreakable = Config.laserPickaxeStopOnNonBreakable.get();
            int durabilityPerBlock = Config.laserPickaxeDurabilityPerBlock.get();

            if (!laserEnable) return result;

            if (!isLaserAvailable(state)) {
                return result;
            }

            // Remaining durability is max minus damage; with max 1561, damage 1500 and
            // minDurability 100, only 61 remain, so no laser fires.
            if (stack.getMaxDamage() - stack.getDamageValue() < minDurability) {
                return result;
            }

            // The config levels are passed straight in as amplifiers and the duration is in ticks;
            // the two false flags make the effects non-ambient and hide their particles.
            player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, speedDuration, hasteLevel, false, false));
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, speedDuration, speedLevel, false, false));

            // The horizontal facing is overridden by pitch beyond 45 degrees; a pitch of -60
            // (looking up) gives UP, and 60 gives DOWN.
            Direction facing = player.getDirection();
            
            if (player.getViewXRot(0.5F) < -45) {
                facing = Direction.UP;
            } else if (player.getViewXRot(0.5F) > 45) {
                facing = Direction.DOWN;
            }

            world.playSound(null, pos.getX(), pos.getY(), pos.getZ(),
                    SoundEvents.RESPAWN_ANCHOR_CHARGE,
                    SoundSource.PLAYERS, 0.5F, 2.0F);

            // Counting from 1 skips the mined block itself; a blocksBreak of 0 or less breaks
            // nothing extra.
            for (int i = 1; i <= blocksBreak; i++) {
                BlockPos targetPos = pos.relative(facing, i);
                BlockState targetState = world.getBlockState(targetPos);

                // The beam is drawn to every position, including air and a block that stops the
                // line.
                createLaserParticles(serverLevel, pos, targetPos, facing);

                // Air is passed through at no cost; a solid non-qualifying block is skipped unless
                // stopOnNonBreakable ends the line there.
                if (!targetState.isAir() && isLaserAvailable(targetState)) {
                    // Passing true drops the target's items and credits the player as the breaker.
                    world.destroyBlock(targetPos, true, player);
                    stack.hurtAndBreak(durabilityPerBlock, player, EquipmentSlot.MAINHAND);
                    
                    world.playSound(null, targetPos.getX(), targetPos.getY(), targetPos.getZ(),
                            SoundEvents.RESPAWN_ANCHOR_DEPLETE,
                            SoundSource.BLOCKS, 0.3F, 1.5F);
                    // A pickaxe that broke on this block ends the line.
                    if (stack.isEmpty()) break;
                } else if (!targetState.isAir() && stopOnNonBreakable) {
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Splits the segment between block centres into 10 samples, for i from 0 to 9, so the last
     * sample falls one tenth short of the target; for a target 3 blocks away dx is 0.3, giving
     * points at offsets 0 to 2.7.
     */
    private void createLaserParticles(ServerLevel world, BlockPos from, BlockPos to, Direction direction) {
        double steps = 10.0;
        double dx = (to.getX() - from.getX()) / steps;
        double dy = (to.getY() - from.getY()) / steps;
        double dz = (to.getZ() - from.getZ()) / steps;

        for (int i = 0; i < steps; i++) {
            double x = from.getX() + 0.5 + (dx * i);
            double y = from.getY() + 0.5 + (dy * i);
            double z = from.getZ() + 0.5 + (dz * i);

            world.sendParticles(ParticleTypes.ELECTRIC_SPARK, x, y, z, 2, 0.1, 0.1, 0.1, 0.01);
            
            world.sendParticles(ParticleTypes.FLAME, x, y, z, 1, 0.05, 0.05, 0.05, 0);
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> textComponents, TooltipFlag tooltipFlag) {
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.laser_pickaxe.line1"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.laser_pickaxe.line2"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.laser_pickaxe.line3"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.laser_pickaxe.line4"));
    }

    /**
     * A block qualifies if it is in the BlockUtil ore tag, is one of the five listed stone-like
     * blocks, or matches an extra id from the config.
     */
    private boolean isLaserAvailable(BlockState targetState) {
        boolean defaultCheck = targetState.is(BlockUtil.getForgeOres()) ||
                targetState.is(Blocks.COBBLESTONE) || targetState.is(Blocks.STONE) ||
                targetState.is(Blocks.DEEPSLATE) || targetState.is(Blocks.NETHERRACK) ||
                targetState.is(Blocks.END_STONE);

        List<? extends String> configBlocks = Config.laserPickaxeExtraBlocks.get();
        // With no extra ids configured, only the built-in check decides.
        if (configBlocks == null || configBlocks.isEmpty()) return defaultCheck;

        for (String blockName : configBlocks) {
            // Names that do not parse as resource locations are skipped.
            ResourceLocation rl = ResourceLocation.tryParse(blockName);
            if (rl != null) {
                Block block = BuiltInRegistries.BLOCK.get(rl);
                if (block != null && targetState.is(block)) {
                    return true;
                }
            }
        }

        return defaultCheck;
    }
}
