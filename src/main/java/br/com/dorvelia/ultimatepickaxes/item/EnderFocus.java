/*
 * Item type for the Ender Focus that adds only a tooltip to Item; the constructor passes its
 * properties through unchanged.
 */
package br.com.dorvelia.ultimatepickaxes.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.jetbrains.annotations.NotNull;

public class EnderFocus extends Item {
    public EnderFocus(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.ultimatepickaxes.ender_focus.line1"));
        tooltipComponents.add(Component.translatable("tooltip.ultimatepickaxes.ender_focus.line2"));
        tooltipComponents.add(Component.translatable("tooltip.ultimatepickaxes.ender_focus.line3"));
        tooltipComponents.add(Component.translatable("tooltip.ultimatepickaxes.ender_focus.line4"));
        tooltipComponents.add(Component.translatable("tooltip.ultimatepickaxes.ender_focus.line5"));
    }
}
