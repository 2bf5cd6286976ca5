/*
 * Mod entry point: Forge builds this class with its loading context, and the constructor wires the
 * enchantment and loot-modifier registries to the mod event bus before setting up networking,
 * which takes no bus.
 */
package com.syvetra.notenoughenchantments;

import com.syvetra.notenoughenchantments.network.ModNetworking;
import com.syvetra.notenoughenchantments.registry.ModEnchantments;
import com.syvetra.notenoughenchantments.registry.ModLootModifiers;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Forge entrypoint. Registers enchantments, loot modifiers and networking on startup.
 */
@Mod(NotEnoughEnchantments.MOD_ID)
public final class NotEnoughEnchantments {

	public static final String MOD_ID = "not_enough_enchantments";

	public NotEnoughEnchantments(FMLJavaModLoadingContext context) {
		var modEventBus = context.getModEventBus();
		ModEnchantments.register(modEventBus);
		ModLootModifiers.register(modEventBus);
		ModNetworking.register();
	}

}
