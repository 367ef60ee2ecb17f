/*
 * On each block a player mines on the server, runs a series of independent random rolls. One roll
 * shows "time skip" feedback, and another repairs some durability. Further rolls grow bonemealable
 * blocks near the mined block. Mobs nearby that are targeting the player are slowed, and the
 * player always gets Haste and Speed. The parent's durability cost is applied last.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import br.com.dorvelia.ultimatepickaxes.config.Config;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class TimePickaxe extends PickaxeItem {
    
    public TimePickaxe(Tier tier, Properties properties) {
        super(tier, properties);
    }
    
    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        // Everything here needs the server and a player; other calls get only the parent
        // behaviour.
        if (level instanceof ServerLevel serverLevel && entity instanceof Player player) {
            
            // Get config values
            double instantMineChance = Config.timePickaxeInstantMineChance.get();
            double repairChance = Config.timePickaxeRepairChance.get();
            int repairAmount = Config.timePickaxeRepairAmount.get();
            double plantGrowthChance = Config.timePickaxePlantGrowthChance.get();
            int plantGrowthRange = Config.timePickaxePlantGrowthRange.get();
            int mobSlowDuration = Config.timePickaxeMobSlowDuration.get();
            int mobSlowRadius = Config.timePickaxeMobSlowRadius.get();
            int speedDuration = Config.timePickaxeSpeedDuration.get();
            
            // This roll only gives feedback: an Enderman sound at pitch 2, 30 portal particles at
            // the block centre, and a message. The true argument sends the message to the action
            // bar, and the § code colours its text.
            if (serverLevel.random.nextFloat() < instantMineChance) {
                level.playSound(null, pos.getX(), pos.getY(), pos.getZ(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.BLOCKS, 0.5F, 2.0F);
                serverLevel.sendParticles(ParticleTypes.PORTAL, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 30, 0.3, 0.3, 0.3, 0.5);
                player.displayClientMessage(Component.literal("§b⌛ Time Skip!"), true);
            }
            
            // The repair roll is always drawn, and the damage check only decides whether it
            // counts, so an undamaged pickaxe is never repaired. Math.max keeps damage from going
            // below zero: damage 3 with repairAmount 5 gives 0.
            if (serverLevel.random.nextFloat() < repairChance && stack.getDamageValue() > 0) {
                stack.setDamageValue(Math.max(0, stack.getDamageValue() - repairAmount));
                serverLevel.sendParticles(ParticleTypes.ENCHANT, player.getX(), player.getY() + 1, player.getZ(), 10, 0.5, 0.5, 0.5, 0.1);
                level.playSound(null, pos.getX(), pos.getY(), pos.getZ(), SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.PLAYERS, 0.3F, 1.5F);
            }
            
            // The box reaches plantGrowthRange blocks sideways and one block up and down around
            // the mined block, ends included; range 2 gives 5 x 3 x 5 = 75 positions. Each
            // bonemealable block gets its own roll, drawn before the validity check.
            for (BlockPos nearPos : BlockPos.betweenClosed(pos.offset(-plantGrowthRange, -1, -plantGrowthRange), pos.offset(plantGrowthRange, 1, plantGrowthRange))) {
                BlockState nearState = level.getBlockState(nearPos);
                if (nearState.getBlock() instanceof BonemealableBlock bonemealable) {
                    if (serverLevel.random.nextFloat() < plantGrowthChance && bonemealable.isValidBonemealTarget(level, nearPos, nearState)) {
                        bonemealable.performBonemeal(serverLevel, serverLevel.random, nearPos, nearState);
                        serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER, nearPos.getX() + 0.5, nearPos.getY() + 0.5, nearPos.getZ() + 0.5, 3, 0.3, 0.3, 0.3, 0.0);
                    }
                }
            }
            
            // AABB(pos) is the unit cube of the mined block, and inflate grows each side by the
            // radius, so radius 8 covers a cube 17 blocks wide.
            AABB area = new AABB(pos).inflate(mobSlowRadius);
            // Only mobs whose current target is this player are slowed; mobs with no target or a
            // different target are left alone.
            List<Mob> mobs = serverLevel.getEntitiesOfClass(Mob.class, area, mob -> mob.getTarget() != null && mob.getTarget().equals(player));
            for (Mob mob : mobs) {
                // Amplifier 3 means Slowness IV, and amplifier 2 means Mining Fatigue III.
                mob.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, mobSlowDuration, 3, false, false));
                mob.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, mobSlowDuration, 2, false, false));
                serverLevel.sendParticles(ParticleTypes.SOUL, mob.getX(), mob.getY() + 1, mob.getZ(), 5, 0.3, 0.5, 0.3, 0.01);
            }
            // The player gets Haste III and Speed II on each block mined, whatever the rolls above
            // gave.
            player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, speedDuration, 2, false, false));
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, speedDuration, 1, false, false));
        }
        // The parent runs last and charges durability, so any repair above is applied before this
        // block's cost.
        return super.mineBlock(stack, level, state, pos, entity);
    }
    
    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> textComponents, TooltipFlag tooltipFlag) {
        // The tooltip adds four translated lines whose text comes from the language files under
        // these keys.
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.time_pickaxe.line1"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.time_pickaxe.line2"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.time_pickaxe.line3"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.time_pickaxe.line4"));
    }
}
