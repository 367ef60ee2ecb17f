/*
 * Server-side, breaking any block in the ore tag from BlockUtil.getForgeOres may pop bones and
 * bone meal and buffs the player with regeneration and sometimes absorption. mineBlock runs the
 * parent logic first, then reads every tuning value from Config on each break, so changed settings
 * apply to the next block mined.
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
import net.minecraft.world.level.block.state.BlockState;

public class BonePickaxe extends PickaxeItem {

    public BonePickaxe(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        // The parent's result is computed before the extras and returned unchanged on every path,
        // so the drops and effects never alter it.
        boolean result = super.mineBlock(stack, level, state, pos, entity);

        // Client calls and non-player miners get only the parent behaviour; the pattern casts bind
        // serverLevel for the random source and player for the effects.
        if (!(level instanceof ServerLevel serverLevel) || !(entity instanceof Player player)) {
            return result;
        }

        double dropRateBone = Config.bonePickaxeDropBoneRate.get();
        int minBones = Config.bonePickaxeMinBones.get();
        int maxBonusBones = Config.bonePickaxeMaxBonusBones.get();
        double boneMealChance = Config.bonePickaxeBoneMealChance.get();
        int minBoneMeal = Config.bonePickaxeMinBoneMeal.get();
        int maxBonusBoneMeal = Config.bonePickaxeMaxBonusBoneMeal.get();
        int regenerationDuration = Config.bonePickaxeRegenerationDuration.get();
        double absorptionChance = Config.bonePickaxeAbsorptionChance.get();
        int absorptionDuration = Config.bonePickaxeAbsorptionDuration.get();

        if (state.is(BlockUtil.getForgeOres())) {
            // nextFloat returns a value in [0, 1), so a rate of 0 never drops and a rate of 1 or
            // more always does.
            if (serverLevel.random.nextFloat() < dropRateBone) {
                // The bonus is drawn from 0 to maxBonusBones inclusive, so a minimum of 1 and a
                // bonus of 2 give 1 to 3 bones; a negative bonus makes nextInt throw.
                int boneAmount = minBones + serverLevel.random.nextInt(maxBonusBones + 1);
                Block.popResource(level, pos, new ItemStack(Items.BONE, boneAmount));
            }

            if (serverLevel.random.nextFloat() < boneMealChance) {
                int boneMealAmount = minBoneMeal + serverLevel.random.nextInt(maxBonusBoneMeal + 1);
                Block.popResource(level, pos, new ItemStack(Items.BONE_MEAL, boneMealAmount));
            }

            // Regeneration at amplifier 0 (level I) is granted on every ore break with no roll;
            // the two false flags make it non-ambient and without particles.
            player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, regenerationDuration, 0, false, false));

            if (serverLevel.random.nextFloat() < absorptionChance) {
                // Absorption uses amplifier 1, one level above the regeneration.
                player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, absorptionDuration, 1, false, false));
            }
        }

        return result;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> textComponents, TooltipFlag tooltipFlag) {
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.bone_pickaxe.line1"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.bone_pickaxe.line2"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.bone_pickaxe.line3"));
    }
}
