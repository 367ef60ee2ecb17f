/*
 * Adds server-side effects to each block a player mines: fire resistance, melting of snow and ice
 * around the block, a chance of fire above it, and replacing ores with their smelting output.
 * Every tunable value is read from Config on each call, so config changes apply without recreating
 * the item. getSmeltedResult supplies the smelted stack for mineBlock. hurtEnemy sets targets
 * burning, and getDestroySpeed gives netherrack and magma a configured speed.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import br.com.dorvelia.ultimatepickaxes.config.Config;
import br.com.dorvelia.ultimatepickaxes.util.BlockUtil;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FirePickaxe extends PickaxeItem {
    
    public FirePickaxe(Tier tier, Properties properties) {
        super(tier, properties);
    }
    
    @Override
    public boolean mineBlock(ItemStack stack, Level world, BlockState state, BlockPos pos, LivingEntity entity) {
        // The parent behaviour runs first for every caller, and its return value is handed back
        // unchanged at the end.
        boolean result = super.mineBlock(stack, world, state, pos, entity);
        
        if (world instanceof ServerLevel serverLevel && entity instanceof Player player) {
            // ✅ Ler configurações
            boolean enableFirePickaxeSmeltOres = Config.enableFirePickaxeSmeltOres.get();
            // Durations are in ticks (20 per second); chances are compared against nextFloat in
            // [0, 1).
            int fireResistanceDuration = Config.firePickaxeFireResistanceDuration.get();
            double fireTrailChance = Config.firePickaxeFireTrailChance.get();
            double extraSmeltedItemChance = Config.firePickaxeExtraSmeltedItemChance.get();

            // Resistência ao fogo
            player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, fireResistanceDuration, 0, false, false));

            // Derreter neve/gelo
            BlockPos.betweenClosed(pos.offset(-1, -1, -1), pos.offset(1, 1, 1)).forEach(nearPos -> {
                // The 3x3x3 cube holds 27 positions centred on the mined block, that block
                // included. Snow, ice and powder snow are removed without drops, while frosted ice
                // becomes water.
                BlockState nearState = world.getBlockState(nearPos);

                if (nearState.is(Blocks.SNOW) || nearState.is(Blocks.ICE) || nearState.is(Blocks.POWDER_SNOW)) {
                    world.destroyBlock(nearPos, false);
                } else if (nearState.is(Blocks.FROSTED_ICE)) {
                    world.setBlockAndUpdate(nearPos, Blocks.WATER.defaultBlockState());
                }
            });

            // Chance de criar rastro de fogo
            if (serverLevel.random.nextFloat() < fireTrailChance) {
                // A chance of 0 never places fire and 1 always tries. Fire goes only into an air
                // cell directly above the mined block, and canBePlacedAt also receives the miner's
                // facing.
                BlockPos firePos = pos.above();
                if (world.getBlockState(firePos).isAir() && BaseFireBlock.canBePlacedAt(world, firePos, entity.getDirection())) {
                    // Updates neighbours, sends to clients and re-renders immediately.
                    world.setBlock(firePos, BaseFireBlock.getState(world, firePos), Block.UPDATE_ALL_IMMEDIATE);
                }
            }

            // Derreter minérios
            if (enableFirePickaxeSmeltOres && state.is(BlockUtil.getForgeOres())) {
                ItemStack smeltedResult = getSmeltedResult(world, state);
                if (!smeltedResult.isEmpty()) {
                    // getOrThrow fails if Fortune is absent from the enchantment registry.
                    int fortuneLevel = stack.getEnchantmentLevel(
                        world.holderLookup(Registries.ENCHANTMENT).getOrThrow(Enchantments.FORTUNE)
                    );
                    
                    // Adds 0 to fortuneLevel extra items to the recipe count. With Fortune III,
                    // nextInt(4) adds 0 to 3, so a 1-item result becomes 1 to 4; with no Fortune
                    // the bound is max(1, 1) = 1 and nothing is added. The max keeps the bound
                    // positive, as nextInt requires.
                    int quantity = smeltedResult.getCount() + world.random.nextInt(Math.max(1, fortuneLevel + 1));
                    smeltedResult.setCount(quantity);
                    
                    // The ore is removed here without its drops, so the smelted item replaces them.
                    world.destroyBlock(pos, false);
                    Block.popResource(world, pos, smeltedResult);

                    // The bonus copies the already Fortune-adjusted stack, so it doubles the
                    // yield: 3 items become 6.
                    if (world.random.nextFloat() < extraSmeltedItemChance) {
                        Block.popResource(world, pos, smeltedResult.copy());
                    }
                }
            }
        }

        return result;
    }
    
    private ItemStack getSmeltedResult(Level world, BlockState state) {
        // Looks up a furnace smelting recipe whose input is the block's item; when none matches
        // the result is EMPTY and mineBlock skips smelting.
        RecipeManager recipeManager = world.getRecipeManager();
        ItemStack inputStack = new ItemStack(state.getBlock().asItem());
        
        SingleRecipeInput recipeInput = new SingleRecipeInput(inputStack);
        Optional<RecipeHolder<SmeltingRecipe>> smeltingRecipe = recipeManager.getRecipeFor(
            RecipeType.SMELTING,
            recipeInput,
            world
        );

        // Copied so that setting the count in mineBlock leaves the stack the recipe returns
        // untouched.
        return smeltingRecipe.map(recipe ->
            recipe.value().getResultItem(world.registryAccess()).copy())
            .orElse(ItemStack.EMPTY);
    }
    
    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // ✅ Ler duração do efeito de fogo
        int enemyFireTicks = Config.firePickaxeEnemyFireTicks.get();
        // Sets rather than adds burn time, so a configured value shorter than an existing burn
        // cuts it short. It applies to every living target on both sides.
        target.setRemainingFireTicks(enemyFireTicks);
        
        return super.hurtEnemy(stack, target, attacker);
    }
    
    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        // ✅ Velocidade aumentada em Nether Blocks (ler configuração)
        if (state.is(Blocks.NETHERRACK) || state.is(Blocks.MAGMA_BLOCK)) {
            // Replaces the tier's speed for these two blocks only, so a configured value below the
            // tier speed makes them slower.
            return Config.firePickaxeNetherBlockSpeed.get().floatValue();
        }
        return super.getDestroySpeed(stack, state);
    }
    
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> textComponents, TooltipFlag tooltipFlag) {
        // Four fixed lines from translation keys; nothing here depends on the stack.
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.fire_pickaxe.line1"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.fire_pickaxe.line2"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.fire_pickaxe.line3"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.fire_pickaxe.line4"));
    }
}
