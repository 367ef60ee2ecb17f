// Stand-in for Minecraft 1.21.1: an enchantment; its level on a stack is all the mod reads.
package net.minecraft.world.item.enchantment;

public final class Enchantment {
}
