package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import br.com.dorvelia.ultimatepickaxes.config.Config;
import br.com.dorvelia.ultimatepickaxes.util.BlockUtil;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

/**
 * Pickaxe with a void filter that the player toggles and that is stored per stack. While it is on,
 * the blocks listed in the config are destroyed without drops. Mining an ore can give extra XP.
 */
public class VoidPickaxe extends PickaxeItem {
    private static final String FILTER_TAG = "VoidFilter";

    public VoidPickaxe(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }

    @Override
    public boolean mineBlock(@NotNull ItemStack stack, Level level, @NotNull BlockState state, @NotNull BlockPos pos, @NotNull LivingEntity entity) {
        // super runs first so the block's durability cost is charged as usual.
        boolean result = super.mineBlock(stack, level, state, pos, entity);

        if (level instanceof ServerLevel serverLevel && entity instanceof Player player) {
            double oreXPChance = Config.voidPickaxeOreXPChance.get();
            int minXP = Config.voidPickaxeMinXP.get();
            int maxXPBonus = Config.voidPickaxeMaxXPBonus.get();

            if (state.is(BlockUtil.getForgeOres()) && serverLevel.random.nextFloat() < oreXPChance) {
                // total = min + random(0, maxBonus)
                player.giveExperiencePoints(minXP + serverLevel.random.nextInt(maxXPBonus + 1));
            }

            // The block is still in place here. Destroying it without drops leaves the normal break
            // nothing to drop.
            if (Config.voidPickaxeEnableFilter.get() && getFilterState(stack) && isFiltered(state)) {
                level.destroyBlock(pos, false);
            }
        }
        return result;
    }

    @Override
    public void inventoryTick(@NotNull ItemStack stack, Level level, @NotNull Entity entity, int slotId, boolean isSelected) {
        // A new stack takes the configured starting state on its first server tick.
        if (!level.isClientSide) {
            getFilterState(stack);
        }
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // With the filter feature off, crouch-use does not switch it.
        if (player.isCrouching() && Config.voidPickaxeEnableFilter.get()) {
            boolean newState = !getFilterState(stack);
            CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
            tag.putBoolean(FILTER_TAG, newState);
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

            player.displayClientMessage(
                Component.literal("⛏ Void Filter: " + (newState ? "ON" : "OFF"))
                    .withStyle(newState ? ChatFormatting.GREEN : ChatFormatting.RED),
                true
            );
            level.playSound(null, player.blockPosition(),
                newState ? SoundEvents.ANVIL_USE : SoundEvents.ANVIL_BREAK,
                SoundSource.PLAYERS, 0.5F, 1.0F);

            return InteractionResultHolder.success(stack);
        }

        return super.use(level, player, hand);
    }

    /**
     * The stack's own filter state. A stack without one takes defaultFilterState once and keeps it,
     * so changing that setting later does not flip existing pickaxes.
     */
    private boolean getFilterState(ItemStack stack) {
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        if (!tag.contains(FILTER_TAG)) {
            tag.putBoolean(FILTER_TAG, Config.voidPickaxeDefaultFilterState.get());
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        }
        return tag.getBoolean(FILTER_TAG);
    }

    /**
     * True for a block named in the config list. Names that do not parse are ignored, and a name of
     * no block gives air, which is never the block being mined.
     */
    private boolean isFiltered(BlockState state) {
        for (String blockName : Config.voidPickaxeFilteredBlocks.get()) {
            ResourceLocation rl = ResourceLocation.tryParse(blockName);
            if (rl != null && state.is(BuiltInRegistries.BLOCK.get(rl))) {
                return true;
            }
        }
        return false;
    }
}
