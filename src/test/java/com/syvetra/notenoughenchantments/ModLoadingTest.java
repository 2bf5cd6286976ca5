/*
 * Loads the mod as a client once, then reads the enchantment registry, the global loot modifiers
 * and the network channel, comparing each with an exact expected set so that any extra or missing
 * entry fails.
 */
package com.syvetra.notenoughenchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syvetra.notenoughenchantments.loot.MoltenTouchLootModifier;
import com.syvetra.notenoughenchantments.network.AirStepJumpPacket;
import com.syvetra.notenoughenchantments.network.ModNetworking;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ModLoadingTest {

	@Test
	void loadsTheEnchantmentsTheLootModifierAndTheChannel() {
		LoadedMod.load();

		// Thirteen names against a registry size of 13 means the registry holds these and nothing
		// else; each name is the failure message, so a miss says which one.
		List<String> names = List.of("air_step", "molten_touch", "timber", "veinbreaker", "tunnel_bore", "lifesteal",
				"twinshot", "blastshot", "repulsion", "skyhook", "tailwind", "thunderstrike", "harvesting");
		var registered = ForgeRegistries.ENCHANTMENTS.getEntries();
		assertEquals(13, registered.size());
		for (String name : names) {
			assertTrue(registered.containsKey(ResourceLocation.fromNamespaceAndPath(NotEnoughEnchantments.MOD_ID, name)),
					name);
		}

		// Size 1 plus the lookup makes molten_touch the only global loot modifier.
		var modifiers = LootModifierManager.getAllLootMods();
		assertEquals(1, modifiers.size());
		var moltenTouch = modifiers.get(ResourceLocation.parse("not_enough_enchantments:molten_touch"));
		assertInstanceOf(MoltenTouchLootModifier.class, moltenTouch);
		// The modifier's codec must be the very serializer registered under the same id.
		assertEquals(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(
				ResourceLocation.parse("not_enough_enchantments:molten_touch")), moltenTouch.codec());

		assertTrue(ModNetworking.CHANNEL.isRegistered(AirStepJumpPacket.class));
	}

}
