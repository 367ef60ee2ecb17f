/*
 * Gives a player buffs on each block they mine with this pickaxe on the server, and adds extra
 * effects when the block is an ore. For a few rare ores, a random roll can teleport the player
 * sideways to a spot with room to stand. A static handler on the event bus also reacts when a
 * player holding this pickaxe in the main hand damages a mob. It can clear that mob's target and
 * always blinds it. All durations, chances and switches come from Config and are read at the
 * moment they are used.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import br.com.dorvelia.ultimatepickaxes.config.Config;
import br.com.dorvelia.ultimatepickaxes.util.BlockUtil;

import java.util.List;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

@EventBusSubscriber
public class ShadowPickaxe extends PickaxeItem {
    
    public ShadowPickaxe(Tier tier, Properties properties) {
        super(tier, properties);
    }
    
    @Override
    public boolean mineBlock(ItemStack stack, Level world, BlockState state, BlockPos pos, LivingEntity entity) {
        // Calling the parent first applies its usual durability cost. Its return value is kept and
        // handed back unchanged at the end, whatever the extra effects below do.
        boolean result = super.mineBlock(stack, world, state, pos, entity);
        
        // Effects, rolls and teleports happen only on the server and only for players; client
        // calls and other entities get just the parent behaviour.
        if (world instanceof ServerLevel serverLevel && entity instanceof Player player) {
            
            // Get config values
            int speedDuration = Config.shadowPickaxeSpeedDuration.get();
            int invisibilityDuration = Config.shadowPickaxeInvisibilityDuration.get();
            double teleportChance = Config.shadowPickaxeTeleportChance.get();
            int teleportRange = Config.shadowPickaxeTeleportRange.get();
            boolean enableTeleport = Config.shadowPickaxeEnableTeleport.get();
            double levitationChance = Config.shadowPickaxeLevitationChance.get();
            int levitationDuration = Config.shadowPickaxeLevitationDuration.get();
            
            // Amplifier 1 means level II, and durations from config are in ticks. The two false
            // flags make these effects non-ambient with hidden particles. Speed, Haste and Night
            // Vision are renewed on each block a player mines on the server, ore or not.
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, speedDuration, 1, false, false));
            player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, speedDuration, 1, false, false));
            player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, speedDuration, 0, false, false));
            
            // Only states in the ore set returned by BlockUtil give invisibility and the chances
            // of teleport and levitation.
            if (state.is(BlockUtil.getForgeOres())) {
                player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, invisibilityDuration, 0, false, false));
                
                // A teleport needs both the config switch and one of five ores: diamond or emerald
                // in stone or deepslate form, or ancient debris.
                if (enableTeleport && (state.is(Blocks.DIAMOND_ORE) || state.is(Blocks.DEEPSLATE_DIAMOND_ORE) ||
                    state.is(Blocks.EMERALD_ORE) || state.is(Blocks.DEEPSLATE_EMERALD_ORE) || state.is(Blocks.ANCIENT_DEBRIS))) {
                    // nextFloat lies in [0, 1), so a chance of 0 never teleports and a chance of 1
                    // always does.
                    if (serverLevel.random.nextFloat() < teleportChance) {
                        Vec3 currentPos = player.position();
                        // Each offset is uniform in [-range, range). With range 8 and a draw of
                        // 0.75, (0.75 - 0.5) * 8 * 2 gives 4 blocks. Y stays at the player's feet
                        // level.
                        double offsetX = (serverLevel.random.nextDouble() - 0.5) * teleportRange * 2;
                        double offsetZ = (serverLevel.random.nextDouble() - 0.5) * teleportRange * 2;
                        
                        BlockPos newPos = BlockPos.containing(currentPos.x + offsetX, currentPos.y, currentPos.z + offsetZ);
                        
                        // Move up until an air block is found
                        while (newPos.getY() > world.getMinBuildHeight() && !world.getBlockState(newPos).isAir()) {
                            newPos = newPos.above();
                        }
                        
                        // The climb stops at the first air block. The teleport only happens if
                        // that spot is air on top of a solid block with air above it for the head;
                        // otherwise the roll is spent with no effect.
                        if (world.getBlockState(newPos).isAir() && world.getBlockState(newPos.below()).isSolid()
                                && world.getBlockState(newPos.above()).isAir()) {
                            // Adding 0.5 places the player in the centre of the chosen block
                            // column.
                            player.teleportTo(newPos.getX() + 0.5, newPos.getY(), newPos.getZ() + 0.5);
                            // The sound plays at the mined block, not at the destination. A null
                            // player means every nearby listener hears it, the miner included.
                            world.playSound(null, pos.getX(), pos.getY(), pos.getZ(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0F, 1.0F);
                            // Each successful teleport is followed by 40 ticks of Darkness, which
                            // is two seconds.
                            player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 40, 0, false, false));
                        }
                    }
                }
                
                // Levitation is a separate roll, made for any ore in the set whether or not a
                // teleport happened. Unlike the other effects, its particles are visible.
                if (serverLevel.random.nextFloat() < levitationChance) {
                    player.addEffect(new MobEffectInstance(MobEffects.LEVITATION, levitationDuration, 0, false, true));
                }
            }
        }
        
        return result;
    }
    
    @SubscribeEvent
    public static void onLivingIncomingDamage(LivingIncomingDamageEvent event) {
        LivingEntity target = event.getEntity();
        
        // The handler acts only on a mob taking damage whose source entity is a player. The
        // pickaxe is looked up in that player's main hand at this moment.
        if (target instanceof Mob mob && event.getSource().getEntity() instanceof Player player) {
            ItemStack heldItem = player.getMainHandItem();
            
            if (heldItem.getItem() instanceof ShadowPickaxe) {
                boolean removeMobAggro = Config.shadowPickaxeRemoveMobAggro.get();
                int mobBlindnessDuration = Config.shadowPickaxeMobBlindnessDuration.get();
                
                if (removeMobAggro) {
                    // Clearing the target drops the mob's current aggro. The blindness below is
                    // applied whether or not this switch is on.
                    mob.setTarget(null);
                }
                mob.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, mobBlindnessDuration, 0));
            }
        }
    }
    
    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> textComponents, TooltipFlag tooltipFlag) {
        // The tooltip adds four translated lines and nothing from the parent; their text comes
        // from the language files under these keys.
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.shadow_pickaxe.line1"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.shadow_pickaxe.line2"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.shadow_pickaxe.line3"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.shadow_pickaxe.line4"));
    }
}
