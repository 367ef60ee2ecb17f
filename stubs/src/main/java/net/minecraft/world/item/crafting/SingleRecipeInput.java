// Stand-in for Minecraft 1.21.1: a one-stack recipe input, as a furnace's.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public record SingleRecipeInput(ItemStack item) implements RecipeInput {
}
