/*
 * Item type for the Causality Matrix whose only addition to Item is its tooltip: the constructor
 * hands the properties to the superclass unchanged, and the hover text appends six translatable
 * lines.
 */
package br.com.dorvelia.ultimatepickaxes.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.jetbrains.annotations.NotNull;

public class CausalityMatrix extends Item {
    public CausalityMatrix(Properties properties) {
        super(properties);
    }

    /**
     * Appends the six keys in order on every call, whatever the stack, context or flag; each key
     * is resolved through the language files, and a key missing there shows as raw text.
     */
    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.ultimatepickaxes.causality_matrix.line1"));
        tooltipComponents.add(Component.translatable("tooltip.ultimatepickaxes.causality_matrix.line2"));
        tooltipComponents.add(Component.translatable("tooltip.ultimatepickaxes.causality_matrix.line3"));
        tooltipComponents.add(Component.translatable("tooltip.ultimatepickaxes.causality_matrix.line4"));
        tooltipComponents.add(Component.translatable("tooltip.ultimatepickaxes.causality_matrix.line5"));
        tooltipComponents.add(Component.translatable("tooltip.ultimatepickaxes.causality_matrix.line6"));
    }
}
