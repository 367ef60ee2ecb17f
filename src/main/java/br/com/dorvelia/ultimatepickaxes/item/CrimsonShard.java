/*
 * Item type for the Crimson Shard whose only addition to Item is a five-line tooltip; the
 * properties pass straight to the superclass.
 */
package br.com.dorvelia.ultimatepickaxes.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.jetbrains.annotations.NotNull;

public class CrimsonShard extends Item {
    public CrimsonShard(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.ultimatepickaxes.crimson_shard.line1"));
        tooltipComponents.add(Component.translatable("tooltip.ultimatepickaxes.crimson_shard.line2"));
        tooltipComponents.add(Component.translatable("tooltip.ultimatepickaxes.crimson_shard.line3"));
        tooltipComponents.add(Component.translatable("tooltip.ultimatepickaxes.crimson_shard.line4"));
        tooltipComponents.add(Component.translatable("tooltip.ultimatepickaxes.crimson_shard.line5"));
    }
}
