// Stand-in for Minecraft's RecipeType, written for this mod: only smelting.
package net.minecraft.world.item.crafting;

public record RecipeType<T extends Recipe<?>>(String name) {
    public static final RecipeType<SmeltingRecipe> f_44108_ = new RecipeType<>("smelting");
}
