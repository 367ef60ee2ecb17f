package br.com.dorvelia.ultimatepickaxes.register;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.dorvelia.ultimatepickaxes.ModTest;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;

import org.junit.jupiter.api.Test;

class PickaxeRegisterTest extends ModTest {

    @Test
    void everyPickaxeLastsAsManyUsesAsItsTier() {
        int pickaxes = 0;
        for (Item item : BuiltInRegistries.ITEM) {
            if (item instanceof PickaxeItem pickaxe) {
                assertEquals(pickaxe.getTier().getUses(), item.getMaxDamage(), item.toString());
                pickaxes++;
            }
        }
        assertEquals(18, pickaxes);
    }
}
