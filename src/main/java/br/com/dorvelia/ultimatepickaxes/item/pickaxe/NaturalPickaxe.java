/*
 * Replaces the drop of certain blocks mined on the server with a mossy variant, or keeps a grass
 * block as itself, with each case switched by its own config flag under a master switch. When a
 * replacement is chosen, the block is broken without its normal drops, the replacement item is
 * spawned, one durability is charged, and the vanilla mineBlock is skipped. In every other case,
 * including on the client, the vanilla mineBlock runs unchanged.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import br.com.dorvelia.ultimatepickaxes.config.Config;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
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

public class NaturalPickaxe extends PickaxeItem {

    public NaturalPickaxe(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level world, BlockState state, BlockPos pos, LivingEntity entity) {
        // Client calls go straight to the vanilla behaviour.
        if (!world.isClientSide()) {
            boolean enableConversion = Config.naturalPickaxeEnableConversion.get();
            boolean convertCobblestone = Config.naturalPickaxeConvertCobblestone.get();
            boolean convertStoneBricks = Config.naturalPickaxeConvertStoneBricks.get();
            boolean convertStairs = Config.naturalPickaxeConvertStairs.get();
            boolean convertSlabs = Config.naturalPickaxeConvertSlabs.get();
            boolean convertWalls = Config.naturalPickaxeConvertWalls.get();
            boolean preserveGrass = Config.naturalPickaxePreserveGrass.get();
            boolean convertStoneToMossy = Config.naturalPickaxeConvertStoneToMossy.get();

            // Blocks are compared by identity, so only these exact blocks match and other variants
            // fall through.
            Block block = state.getBlock();
            ItemStack drop = ItemStack.EMPTY;

            // With the master switch off, drop stays empty and the vanilla path at the end runs.
            if (!enableConversion) {
                // Conversions disabled by config
            }
            // Cobblestone -> Mossy Cobblestone
            else if (convertCobblestone && block == Blocks.COBBLESTONE) {
                drop = new ItemStack(Items.MOSSY_COBBLESTONE);
            }
            // Stone Bricks -> Mossy Stone Bricks
            else if (convertStoneBricks && block == Blocks.STONE_BRICKS) {
                drop = new ItemStack(Items.MOSSY_STONE_BRICKS);
            }
            // Cobblestone Stairs -> Mossy Cobblestone Stairs
            else if (convertStairs && block == Blocks.COBBLESTONE_STAIRS) {
                drop = new ItemStack(Items.MOSSY_COBBLESTONE_STAIRS);
            }
            // Cobblestone Slab -> Mossy Cobblestone Slab
            else if (convertSlabs && block == Blocks.COBBLESTONE_SLAB) {
                drop = new ItemStack(Items.MOSSY_COBBLESTONE_SLAB);
            }
            // Cobblestone Wall -> Mossy Cobblestone Wall
            else if (convertWalls && block == Blocks.COBBLESTONE_WALL) {
                drop = new ItemStack(Items.MOSSY_COBBLESTONE_WALL);
            }
            // Grass block drops itself
            else if (preserveGrass && block == Blocks.GRASS_BLOCK) {
                drop = new ItemStack(Items.GRASS_BLOCK);
            }
            // Stone -> Mossy Cobblestone
            else if (convertStoneToMossy && block == Blocks.STONE) {
                drop = new ItemStack(Items.MOSSY_COBBLESTONE);
            }

            // Apply custom drop if available
            if (!drop.isEmpty()) {
                // Breaking with drops off keeps the block's usual drop from appearing alongside
                // the replacement.
                world.destroyBlock(pos, false); // Don't drop normal block
                // The replacement item is spawned at the broken block's position.
                Block.popResource(world, pos, drop);
                // One point is always charged here, whatever the config; hurtAndBreak handles the
                // stack breaking.
                stack.hurtAndBreak(1, entity, EquipmentSlot.MAINHAND);
                // Returning here skips super.mineBlock, so its durability cost is not applied on
                // top of the point already charged.
                return true;
            }
        }
        // Reached when no replacement was chosen or on the client.
        return super.mineBlock(stack, world, state, pos, entity);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> textComponents, TooltipFlag tooltipFlag) {
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.natural_pickaxe.line1"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.natural_pickaxe.line2"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.natural_pickaxe.line3"));
    }
}
