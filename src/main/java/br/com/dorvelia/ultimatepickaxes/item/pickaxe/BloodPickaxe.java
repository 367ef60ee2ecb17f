/*
 * A pickaxe item with no behaviour of its own; its tier and properties go straight to PickaxeItem.
 */
package br.com.dorvelia.ultimatepickaxes.item.pickaxe;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;

public class BloodPickaxe extends PickaxeItem {

    public BloodPickaxe(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }
}
