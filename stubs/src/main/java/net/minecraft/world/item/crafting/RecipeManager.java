// Stand-in for Minecraft 1.21.1: the recipes read from data/NS/recipe/*.json on the classpath
// (the stand-in reads smelting recipes: an "ingredient" {"item": id} and a "result" {"id", "count"}).
package net.minecraft.world.item.crafting;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ClasspathResources;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private List<RecipeHolder<?>> recipes;

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return recipes().stream()
                .filter(holder -> holder.value().getType() == type && ((T) holder.value()).matches(input, level))
                .map(holder -> (RecipeHolder<T>) holder)
                .findFirst();
    }

    private List<RecipeHolder<?>> recipes() {
        if (recipes == null) {
            recipes = new ArrayList<>();
            for (Map.Entry<String, URL> file : ClasspathResources.under("data").entrySet()) {
                String[] parts = file.getKey().split("/");
                // Only files directly in a namespace's recipe folder count, and only smelting
                // recipes are kept, while the game also reads subfolders and every recipe type.
                if (parts.length == 4 && parts[2].equals("recipe") && parts[3].endsWith(".json")) {
                    JsonObject json = ClasspathResources.json(file.getValue());
                    if ("minecraft:smelting".equals(json.get("type").getAsString())) {
                        recipes.add(new RecipeHolder<>(ResourceLocation.fromNamespaceAndPath(parts[1], parts[3].replace(".json", "")), smelting(json)));
                    }
                }
            }
        }
        return recipes;
    }

    private static SmeltingRecipe smelting(JsonObject json) {
        JsonObject result = json.getAsJsonObject("result");
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(result.get("id").getAsString())),
                result.has("count") ? result.get("count").getAsInt() : 1);
        // Tag ingredients are not read here, unlike in the game.
        String ingredient = json.getAsJsonObject("ingredient").get("item").getAsString();
        return new SmeltingRecipe(Ingredient.of(BuiltInRegistries.ITEM.get(ResourceLocation.parse(ingredient))), stack);
    }
}
