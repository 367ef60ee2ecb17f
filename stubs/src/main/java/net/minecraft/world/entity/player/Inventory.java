// Stand-in for Minecraft 1.21.1: a player's 36 slots (the first 9 the hotbar), the offhand and the selected slot.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    /** The slot number the offhand ticks with; never a hotbar slot, so never the selected one. */
    public static final int SLOT_OFFHAND = 40;

    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    public int selected;
    private final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack getSelected() {
        return items.get(selected);
    }

    /** Every stack that is not empty ticks with its slot number and whether it is the selected one. */
    public void tick() {
        for (int slot = 0; slot < items.size(); slot++) {
            if (!items.get(slot).isEmpty()) {
                items.get(slot).inventoryTick(player.level(), player, slot, slot == selected);
            }
        }
        if (!offhand.get(0).isEmpty()) {
            offhand.get(0).inventoryTick(player.level(), player, SLOT_OFFHAND, SLOT_OFFHAND == selected);
        }
    }
}
