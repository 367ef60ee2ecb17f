/*
 * Item type for the Magnet that adds only a four-line tooltip to Item; its properties go straight
 * to the superclass.
 */
package br.com.dorvelia.ultimatepickaxes.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class Magnet extends Item{
    public Magnet(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> textComponents, TooltipFlag tooltipFlag) {
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.magnet.line1"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.magnet.line2"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.magnet.line3"));
        textComponents.add(Component.translatable("tooltip.ultimatepickaxes.magnet.line4"));
    }
}
