/*
 * Turns mining an ore, or a coal block, into an explosion at the mined block when the config
 * allows it. Before the blast, the player is shielded with damage and fire resistance. Ores, TNT
 * and obsidian also get configurable mining speeds, and all other blocks keep the tier's normal
 * speed.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import br.com.dorvelia.ultimatepickaxes.config.Config;
import br.com.dorvelia.ultimatepickaxes.util.BlockUtil;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class TNTPickaxe extends PickaxeItem {
    
    public TNTPickaxe(Tier tier, Properties properties) {
        super(tier, properties);
    }
    
    @Override
    public boolean mineBlock(ItemStack stack, Level world, BlockState state, BlockPos pos, LivingEntity entity) {
        // Only a player mining on the server can trigger the blast; other calls go straight to the
        // parent.
        if (world instanceof ServerLevel serverLevel && entity instanceof Player player) {
            
            // Get config values
            boolean enableTNTExplosions = Config.enablePickaxeTNTExplosions.get();
            int damageResistanceDuration = Config.tntPickaxeDamageResistanceDuration.get();
            int fireResistanceDuration = Config.tntPickaxeFireResistanceDuration.get();
            double explosionSize = Config.tntPickaxeExplosionSize.get();
            double coalBlockExplosionSize = Config.tntPickaxeCoalBlockExplosionSize.get();
            
            // Blocks in the ore tag and coal blocks trigger the blast; a coal block uses its own size
            // below.
            if ((state.is(BlockUtil.getForgeOres()) || state.is(Blocks.COAL_BLOCK)) && enableTNTExplosions) {
                // Amplifier 2 means Resistance III. It is given before the blast, so it already
                // protects the player from the explosion in this same call.
                player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, damageResistanceDuration, 2, false, false));
                player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, fireResistanceDuration, 0, false, false));
                
                // Config sizes are doubles and are cast to float for explode. A coal block's size
                // replaces the general one, even if the block were also in the ore set.
                float actualExplosionSize = (float)explosionSize;
                if (state.is(Blocks.COAL_BLOCK)) {
                    actualExplosionSize = (float)coalBlockExplosionSize;
                }
                
                // The blast is centred on the middle of the mined block and has no source entity.
                // With MOB interaction, whether it destroys blocks follows the mobGriefing game
                // rule.
                world.explode(null, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 
                    actualExplosionSize, Level.ExplosionInteraction.MOB);
            }
        }
        // The parent runs after the blast, charging durability once for the mined block, and its
        // result is returned.
        return super.mineBlock(stack, world, state, pos, entity);
    }
    
    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        // Ores are checked first, so an ore gets the ore speed even if it were also TNT or
        // obsidian. The config value is read on every call.
        if (state.is(BlockUtil.getForgeOres())) {
            return Config.tntPickaxeOreSpeed.get().floatValue();
        }
        
        if (state.is(Blocks.TNT) || state.is(Blocks.OBSIDIAN)) {
            return Config.tntPickaxeTNTObsidianSpeed.get().floatValue();
        }
        // Every other block mines at the tier's usual speed.
        return super.getDestroySpeed(stack, state);
    }
    
    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> textComponents, TooltipFlag tooltipFlag) {
        // The tooltip adds four translated lines whose text comes from the language files under
        // these keys.
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.tnt_pickaxe.line1"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.tnt_pickaxe.line2"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.tnt_pickaxe.line3"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.tnt_pickaxe.line4"));
    }
}
