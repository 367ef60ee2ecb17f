/*
 * Item type for the Resonant Ore Fragment whose only addition to Item is a five-line tooltip; the
 * constructor passes its properties through unchanged.
 */
package br.com.dorvelia.ultimatepickaxes.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.jetbrains.annotations.NotNull;

public class ResonantOreFragment extends Item {
    public ResonantOreFragment(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.ultimatepickaxes.resonant_ore_fragment.line1"));
        tooltipComponents.add(Component.translatable("tooltip.ultimatepickaxes.resonant_ore_fragment.line2"));
        tooltipComponents.add(Component.translatable("tooltip.ultimatepickaxes.resonant_ore_fragment.line3"));
        tooltipComponents.add(Component.translatable("tooltip.ultimatepickaxes.resonant_ore_fragment.line4"));
        tooltipComponents.add(Component.translatable("tooltip.ultimatepickaxes.resonant_ore_fragment.line5"));
    }
}
