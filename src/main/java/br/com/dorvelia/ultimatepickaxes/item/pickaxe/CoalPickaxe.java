/*
 * Server-side, each block mined with this pickaxe grants night vision when the player stands in
 * low light; coal ore also rolls for extra coal and always gives XP, while other ores from
 * BlockUtil.getForgeOres may give XP. getDestroySpeed separately replaces the mining speed for
 * coal ore and those ores with configured values. Every number is read from Config on each call.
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
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class CoalPickaxe extends PickaxeItem {

    public CoalPickaxe(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        // The parent result is computed before the extras and returned unchanged on every path,
        // including client calls and non-player miners.
        boolean result = super.mineBlock(stack, level, state, pos, entity);

        if (!(level instanceof ServerLevel serverLevel) || !(entity instanceof Player player)) {
            return result;
        }

        int nightVisionDuration = Config.coalPickaxeNightVisionDuration.get();
        int lightLevelThreshold = Config.coalPickaxeLightLevelThreshold.get();
        double extraCoalChance = Config.coalPickaxeExtraCoalChance.get();
        int minExtraCoal = Config.coalPickaxeMinExtraCoal.get();
        int maxBonusCoal = Config.coalPickaxeMaxBonusCoal.get();
        int coalXPMin = Config.coalPickaxeCoalXPMin.get();
        int coalXPBonus = Config.coalPickaxeCoalXPBonus.get();
        double otherOreXPChance = Config.coalPickaxeOtherOreXPChance.get();
        int otherOreXPMin = Config.coalPickaxeOtherOreXPMin.get();
        int otherOreXPBonus = Config.coalPickaxeOtherOreXPBonus.get();

        // Brightness is a 0–15 light value where the player stands and the threshold is inclusive,
        // so 0 triggers only in full darkness and 15 always does.
        if (level.getMaxLocalRawBrightness(player.blockPosition()) <= lightLevelThreshold) {
            // Night vision is applied on every break that passes the light test, whatever the
            // block, so mining dirt in a dark cave also refreshes it.
            player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, nightVisionDuration, 0, false, false));
        }

        if (state.is(Blocks.COAL_ORE) || state.is(Blocks.DEEPSLATE_COAL_ORE)) {
            // nextFloat stays below 1, so a chance of 1 or more always succeeds and 0 never does;
            // a minimum of 1 with a bonus of 2 drops 1 to 3 extra coal.
            if (serverLevel.random.nextFloat() < extraCoalChance) {
                int coalAmount = minExtraCoal + serverLevel.random.nextInt(maxBonusCoal + 1);
                Block.popResource(level, pos, new ItemStack(Items.COAL, coalAmount));
            }

            // Coal ore XP has no chance roll; a minimum of 2 with a bonus of 3 gives 2 to 5
            // points, and a negative bonus makes nextInt throw.
            player.giveExperiencePoints(coalXPMin + serverLevel.random.nextInt(coalXPBonus + 1));
        } else if (state.is(BlockUtil.getForgeOres()) && serverLevel.random.nextFloat() < otherOreXPChance) {
            // Only ores other than coal ore roll this chance; coal ore gets its own XP above.
            player.giveExperiencePoints(otherOreXPMin + serverLevel.random.nextInt(otherOreXPBonus + 1));
        }

        return result;
    }

    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        // Coal ore is tested before the general ore tag, so it keeps its own speed even if the tag
        // also contains it.
        if (state.is(Blocks.COAL_ORE) || state.is(Blocks.DEEPSLATE_COAL_ORE)) {
            return Config.coalPickaxeCoalOreSpeed.get().floatValue();
        }
        if (state.is(BlockUtil.getForgeOres())) {
            return Config.coalPickaxeOtherOreSpeed.get().floatValue();
        }
        // Every other block keeps the tier-based speed from the parent pickaxe.
        return super.getDestroySpeed(stack, state);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> textComponents, TooltipFlag tooltipFlag) {
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.coal_pickaxe.line1"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.coal_pickaxe.line2"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.coal_pickaxe.line3"));
    }
}
