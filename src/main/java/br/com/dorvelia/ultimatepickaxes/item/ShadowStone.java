/*
 * Item type for the Shadow Stone that adds only a four-line tooltip to Item; its properties go
 * straight to the superclass.
 */
package br.com.dorvelia.ultimatepickaxes.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class ShadowStone extends Item {
    public ShadowStone(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> textComponents, TooltipFlag tooltipFlag) {
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.shadow_stone.line1"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.shadow_stone.line2"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.shadow_stone.line3"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.shadow_stone.line4"));
    }
}
