/*
 * Applies Luck when a player breaks a block on the server and, for blocks in the ore tag, rolls
 * for bonus drops and grants extra experience. The extra-drop roll and the jackpot roll are
 * independent, so one block can trigger both. Every value comes from Config at each call. Bonus
 * items are the ore block's own item, each popped as a separate stack at the mined position.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import br.com.dorvelia.ultimatepickaxes.config.Config;
import br.com.dorvelia.ultimatepickaxes.util.BlockUtil;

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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FortunePickaxe extends PickaxeItem {

    public FortunePickaxe(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        // The parent result is kept and returned unchanged after the extras run.
        boolean result = super.mineBlock(stack, level, state, pos, entity);

        if (level instanceof ServerLevel serverLevel && entity instanceof Player player) {
            // ✅ Ler configurações
            int luckDuration = Config.fortunePickaxeLuckDuration.get();
            int luckLevel = Config.fortunePickaxeLuckLevel.get();
            double extraDropChance = Config.fortunePickaxeExtraDropChance.get();
            double jackpotChance = Config.fortunePickaxeJackpotChance.get();
            int jackpotMultiplier = Config.fortunePickaxeJackpotMultiplier.get();

            // ✅ Luck enquanto minerando
            player.addEffect(new MobEffectInstance(MobEffects.LUCK, luckDuration, luckLevel, false, false));

            // ✅ Chance de drop extra em minérios
            if (state.is(BlockUtil.getForgeOres())) {
                if (serverLevel.random.nextFloat() < extraDropChance) {
                    // One item of the block itself, not its usual mining result, and Fortune does
                    // not change the count.
                    ItemStack dropItem = new ItemStack(state.getBlock().asItem());
                    Block.popResource(level, pos, dropItem);

                    // Partículas de brilho
                    serverLevel.sendParticles(ParticleTypes.WAX_ON,
                            pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                            10, 0.3, 0.3, 0.3, 0.1);
                    level.playSound(null, pos.getX(), pos.getY(), pos.getZ(),
                            SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 0.3f, 2.0f);
                }

                if (serverLevel.random.nextFloat() < jackpotChance) {
                    // Drops jackpotMultiplier single-item stacks, so 3 gives three separate ore
                    // items. A value of 0 or less drops nothing, yet the particles, sound and
                    // message below still play.
                    for (int i = 0; i < jackpotMultiplier; i++) {
                        ItemStack bonusItem = new ItemStack(state.getBlock().asItem());
                        Block.popResource(level, pos, bonusItem);
                    }

                    serverLevel.sendParticles(ParticleTypes.TOTEM_OF_UNDYING,
                            pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                            20, 0.5, 0.5, 0.5, 0.2);
                    level.playSound(null, pos.getX(), pos.getY(), pos.getZ(),
                            SoundEvents.TOTEM_USE, SoundSource.PLAYERS, 0.5f, 1.5f);
                    // §6 and §l are legacy formatting codes for gold and bold, and the true flag
                    // puts the message on the action bar.
                    player.displayClientMessage(Component.literal("§6§l✦ JACKPOT! ✦"), true);
                }

                // Iron, gold, diamond and emerald (stone and deepslate forms) and ancient debris
                // have their own values, and any other block in the ore tag falls through to the
                // coal setting. The bonus is paid for every ore broken, whether or not either drop
                // roll succeeded.
                int xpBonus;
                if (state.is(Blocks.IRON_ORE) || state.is(Blocks.DEEPSLATE_IRON_ORE)) {
                    xpBonus = Config.fortunePickaxeIronXP.get();
                } else if (state.is(Blocks.GOLD_ORE) || state.is(Blocks.DEEPSLATE_GOLD_ORE)) {
                    xpBonus = Config.fortunePickaxeGoldXP.get();
                } else if (state.is(Blocks.DIAMOND_ORE) || state.is(Blocks.DEEPSLATE_DIAMOND_ORE)) {
                    xpBonus = Config.fortunePickaxeDiamondXP.get();
                } else if (state.is(Blocks.EMERALD_ORE) || state.is(Blocks.DEEPSLATE_EMERALD_ORE)) {
                    xpBonus = Config.fortunePickaxeEmeraldXP.get();
                } else if (state.is(Blocks.ANCIENT_DEBRIS)) {
                    xpBonus = Config.fortunePickaxeAncientDebrisXP.get();
                } else {
                    xpBonus = Config.fortunePickaxeCoalXP.get();
                }
                // Adds the points straight to the player; no orb is spawned.
                player.giveExperiencePoints(xpBonus);
            }
        }

        return result;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> textComponents, TooltipFlag tooltipFlag) {
        // Four fixed translated lines, the same for every stack.
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.fortune_pickaxe.line1"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.fortune_pickaxe.line2"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.fortune_pickaxe.line3"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.fortune_pickaxe.line4"));
    }
}
