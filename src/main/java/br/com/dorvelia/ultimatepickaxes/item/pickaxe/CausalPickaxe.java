/*
 * Keeps a per-stack state, chosen from the kind of block last mined, and a count of consecutive
 * breaks of that kind in the stack's custom data component, and turns them into buffs, drops, XP
 * or a slowdown. On each server-side break, mineBlock first applies the effect of the state saved
 * by the previous break, then classifies the current block with determineNewState, updates the
 * chain, writes both tags back and shows the new state on the action bar with particles.
 * inventoryTick repeats that message while the pickaxe is held, and the tooltip reads the same two
 * tags.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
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

public class CausalPickaxe extends PickaxeItem {
    /**
     * Holds the state name; the values STONE, ORE, NATURAL, RARE_ORE, USELESS and NEUTRAL must
     * match the switch cases below exactly.
     */
    private static final String STATE_TAG = "CausalState";
    /**
     * Holds the consecutive-break count; a missing key reads as 0.
     */
    private static final String CHAIN_COUNT_TAG = "CausalChainCount";

    public CausalPickaxe(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }

    @Override
    public boolean mineBlock(@NotNull ItemStack stack, Level level, @NotNull BlockState state, @NotNull BlockPos pos, @NotNull LivingEntity entity) {
        if (!level.isClientSide && entity instanceof Player player) {
            
            // A stack that has never mined has no custom data, so the empty default yields a tag
            // where getString returns "" and getInt returns 0.
            CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
            // copyTag returns a copy, so edits to tag only reach the stack when stored back with
            // stack.set below.
            CompoundTag tag = customData.copyTag();
            String currentState = tag.getString(STATE_TAG);
            int chainCount = tag.getInt(CHAIN_COUNT_TAG);
            
            // The effect comes from the state saved by the previous break, not from the block just
            // mined, so each reward lands one block late; the empty state of a fresh stack matches
            // no case and does nothing.
            applyStateEffect(currentState, level, pos, player, stack, chainCount);
            
            String newState = determineNewState(state.getBlock());
            
            // Two stone breaks in a row raise the chain from 1 to 2, while dirt after stone resets
            // it to 1; the first break on a fresh stack always gives 1 because "" never equals a
            // state name.
            if (currentState.equals(newState)) {
                chainCount++;
            } else {
                chainCount = 1;
            }
            
            tag.putString(STATE_TAG, newState);
            tag.putInt(CHAIN_COUNT_TAG, chainCount);
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
            
            displayCurrentState(player, newState, chainCount);
            
            if (level instanceof ServerLevel serverLevel) {
                showStateParticles(serverLevel, pos, newState);
            }
        }
        
        // The parent logic runs last and its result is returned for every caller, including client
        // calls and non-player miners that skip the state logic.
        return super.mineBlock(stack, level, state, pos, entity);
    }

    @Override
    public void inventoryTick(@NotNull ItemStack stack, Level level, @NotNull Entity entity, int slotId, boolean isSelected) {
        if (!(entity instanceof Player player)) return;
        
        // The modulo fires once every 60 game ticks, about three seconds at 20 ticks per second,
        // only server-side and only while this stack is in the selected slot; the empty-state
        // check keeps an unused pickaxe silent.
        if (!level.isClientSide && isSelected && level.getGameTime() % 60 == 0) {
            CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
            CompoundTag tag = customData.copyTag();
            String currentState = tag.getString(STATE_TAG);
            int chainCount = tag.getInt(CHAIN_COUNT_TAG);
            
            if (!currentState.isEmpty()) {
                displayCurrentState(player, currentState, chainCount);
            }
        }
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull Item.TooltipContext context, 
                                @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag tooltipFlag) {
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = customData.copyTag();
        String currentState = tag.getString(STATE_TAG);
        int chainCount = tag.getInt(CHAIN_COUNT_TAG);
        
        // This only reads the tags; an empty state is shown as NEUTRAL and coloured white through
        // the default branch of getStateColor.
        tooltipComponents.add(Component.literal(""));
        tooltipComponents.add(Component.literal("🔗 Current State: " + (currentState.isEmpty() ? "NEUTRAL" : currentState))
            .withStyle(getStateColor(currentState)));
        tooltipComponents.add(Component.literal("⛓ Chain: " + chainCount + "x").withStyle(ChatFormatting.YELLOW));
        tooltipComponents.add(Component.literal(""));
        tooltipComponents.add(Component.literal("🧠 Cause & Effect Mining").withStyle(ChatFormatting.LIGHT_PURPLE));
        tooltipComponents.add(Component.literal(""));
        tooltipComponents.add(Component.literal("States:").withStyle(ChatFormatting.GOLD));
        tooltipComponents.add(Component.literal("  🪨 STONE → +Speed next block").withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.literal("  💎 ORE → Better drops next block").withStyle(ChatFormatting.AQUA));
        tooltipComponents.add(Component.literal("  🌱 DIRT/GRASS → +Fortune next").withStyle(ChatFormatting.GREEN));
        tooltipComponents.add(Component.literal("  ⚡ RARE ORE → +XP & Speed").withStyle(ChatFormatting.GOLD));
        tooltipComponents.add(Component.literal("  ❌ USELESS → Small penalty").withStyle(ChatFormatting.RED));
    }

    /**
     * Checks run from most specific to least, so diamond, emerald and ancient debris return
     * RARE_ORE before the name-based isOre test; anything unmatched is NEUTRAL.
     */
    private String determineNewState(Block block) {
        if (block == Blocks.DIAMOND_ORE || block == Blocks.DEEPSLATE_DIAMOND_ORE ||
            block == Blocks.EMERALD_ORE || block == Blocks.DEEPSLATE_EMERALD_ORE ||
            block == Blocks.ANCIENT_DEBRIS) {
            return "RARE_ORE";
        }
        
        if (isOre(block)) {
            return "ORE";
        }

        if (block == Blocks.STONE || block == Blocks.DEEPSLATE || block == Blocks.COBBLESTONE ||
            block == Blocks.COBBLED_DEEPSLATE || block == Blocks.GRANITE || block == Blocks.DIORITE || block == Blocks.ANDESITE) {
            return "STONE";
        }

        if (block == Blocks.DIRT || block == Blocks.GRASS_BLOCK || block == Blocks.COARSE_DIRT ||
            block == Blocks.PODZOL || block == Blocks.MYCELIUM) {
            return "NATURAL";
        }

        if (block == Blocks.GRAVEL || block == Blocks.SAND || block == Blocks.NETHERRACK || block == Blocks.TUFF) {
            return "USELESS";
        }
        
        return "NEUTRAL";
    }

    private void applyStateEffect(String state, Level level, BlockPos pos, Player player, ItemStack stack, int chainCount) {
        ServerLevel serverLevel = level instanceof ServerLevel ? (ServerLevel) level : null;
        // The chain is capped at 5, so the multiplier runs from 1.0 to 2.0 in steps of 0.2; a
        // count of 3 gives 1.6.
        float chainMultiplier = 1.0f + Math.min(chainCount, 5) * 0.2f;

        switch (state) {
            case "STONE" -> {
                // Casting the multiplier to int gives amplifier 1 (Haste II) for chains 0 to 4 and
                // amplifier 2 (Haste III) from 5 on, while the message shows the unrounded
                // multiplier.
                player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 60, (int) chainMultiplier, false, false, true));
                player.displayClientMessage(Component.literal("⚡ Speed boost! (" + String.format("%.1f", chainMultiplier) + "x)")
                    .withStyle(ChatFormatting.YELLOW), true);
            }
            
            case "ORE" -> {
                // The chance is 0.3 times the multiplier, so 0.36 at a chain of 1 and 0.6 from 5
                // on; the bonus item is read from the level at pos rather than from the mined
                // state argument.
                if (level.getRandom().nextFloat() < 0.3f * chainMultiplier) {
                    BlockState blockState = level.getBlockState(pos);
                    Block.popResource(level, pos, new ItemStack(blockState.getBlock().asItem()));
                    player.displayClientMessage(Component.literal("💎 Bonus drop!").withStyle(ChatFormatting.AQUA), true);
                    
                    if (serverLevel != null) {
                        serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                            pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                            10, 0.3, 0.3, 0.3, 0.1);
                    }
                }
            }
            
            case "NATURAL" -> {
                player.addEffect(new MobEffectInstance(MobEffects.LUCK, 100, (int) chainMultiplier, false, false, true));
                player.displayClientMessage(Component.literal("🍀 Fortune boost!").withStyle(ChatFormatting.GREEN), true);
            }
            
            case "RARE_ORE" -> {
                // XP is 5 times the multiplier, truncated, so 6 at a chain of 1 and 10 from 5 on;
                // the message recomputes the same value.
                player.giveExperiencePoints((int)(5 * chainMultiplier));
                player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 100, 2, false, false, true));
                player.displayClientMessage(Component.literal("✨ Rare bonus! +" + (int)(5 * chainMultiplier) + " XP")
                    .withStyle(ChatFormatting.GOLD), true);
                
                if (serverLevel != null) {
                    serverLevel.sendParticles(ParticleTypes.ENCHANT,
                        pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                        30, 0.5, 0.5, 0.5, 0.1);
                }
                
                // With a null player the server sends the level-up sound to every nearby player,
                // the miner included.
                level.playSound(null, pos, SoundEvents.PLAYER_LEVELUP, 
                    SoundSource.PLAYERS, 0.5f, 1.5f);
            }
            
            case "USELESS" -> {
                player.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 40, 0, false, false, true));
                player.displayClientMessage(Component.literal("❌ Mining slowdown...").withStyle(ChatFormatting.RED), true);
            }
            
            case "NEUTRAL" -> {
            }
        }
    }
    
    private void displayCurrentState(Player player, String state, int chainCount) {
        String stateIcon = getStateIcon(state);
        ChatFormatting color = getStateColor(state);
        // The suffix appears only from a count of 2, so a single break shows just the icon and the
        // state name.
        String chainText = chainCount > 1 ? " [x" + chainCount + "]" : "";
        
        // The true flag sends the text to the action bar instead of chat, so each message replaces
        // the previous one.
        player.displayClientMessage(
            Component.literal(stateIcon + " State: " + state + chainText).withStyle(color),
            true
        );
    }
    
    private String getStateIcon(String state) {
        return switch (state) {
            case "STONE" -> "🪨";
            case "ORE" -> "💎";
            case "NATURAL" -> "🌱";
            case "RARE_ORE" -> "⚡";
            case "USELESS" -> "❌";
            default -> "⚪";
        };
    }
    
    private ChatFormatting getStateColor(String state) {
        return switch (state) {
            case "STONE" -> ChatFormatting.GRAY;
            case "ORE" -> ChatFormatting.AQUA;
            case "NATURAL" -> ChatFormatting.GREEN;
            case "RARE_ORE" -> ChatFormatting.GOLD;
            case "USELESS" -> ChatFormatting.RED;
            default -> ChatFormatting.WHITE;
        };
    }

    private void showStateParticles(ServerLevel level, BlockPos pos, String state) {
        // STONE and USELESS share smoke, and any other state, including NEUTRAL, falls back to
        // ash.
        SimpleParticleType particle = switch (state) {
            case "STONE" -> ParticleTypes.SMOKE;
            case "ORE" -> ParticleTypes.WAX_ON;
            case "NATURAL" -> ParticleTypes.HAPPY_VILLAGER;
            case "RARE_ORE" -> ParticleTypes.ENCHANT;
            case "USELESS" -> ParticleTypes.SMOKE;
            default -> ParticleTypes.ASH;
        };
        
        level.sendParticles(particle, 
            pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
            5, 0.2, 0.2, 0.2, 0.05);
    }
    
    private boolean isOre(Block block) {
        // The test relies on the block's toString text containing "ore" in lower case; the listed
        // exclusions keep the rare blocks out so they only map to RARE_ORE.
        String blockName = block.toString().toLowerCase();
        return blockName.contains("ore") && block != Blocks.DIAMOND_ORE &&
            block != Blocks.DEEPSLATE_DIAMOND_ORE && block != Blocks.EMERALD_ORE &&
            block != Blocks.DEEPSLATE_EMERALD_ORE && block != Blocks.ANCIENT_DEBRIS;
    }
}
