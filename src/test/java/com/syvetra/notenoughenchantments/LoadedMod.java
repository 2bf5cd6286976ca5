package com.syvetra.notenoughenchantments;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLLoader;

/**
 * Loads the mod as the game does, once per JVM, as a single-player client.
 */
public final class LoadedMod {

	private LoadedMod() {
	}

	public static void load() {
		FMLLoader.load(Dist.CLIENT);
	}

	public static ItemStack enchanted(Item item, Supplier<Enchantment> enchantment, int level) {
		ItemStack stack = new ItemStack(item);
		stack.enchant(enchantment.get(), level);
		return stack;
	}

}
