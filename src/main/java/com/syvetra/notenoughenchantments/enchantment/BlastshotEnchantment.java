/*
 * Very rare bow enchantment usable from either hand, with fixed values that ignore level, and kept
 * from sharing an item with Twinshot.
 */
package com.syvetra.notenoughenchantments.enchantment;

import com.syvetra.notenoughenchantments.registry.ModEnchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public final class BlastshotEnchantment extends Enchantment {

	public BlastshotEnchantment() {
		super(Rarity.VERY_RARE, EnchantmentCategory.BOW, new EquipmentSlot[] { EquipmentSlot.MAINHAND,
				EquipmentSlot.OFFHAND });
	}

	@Override
	public int m_6183_(int level) {
		return 25;
	}

	@Override
	public int m_6175_(int level) {
		return 55;
	}

	@Override
	public int m_6586_() {
		return 1;
	}

	@Override
	protected boolean m_5975_(Enchantment other) {
		// Adds Twinshot to whatever the superclass already rejects; Twinshot's own override
		// rejects Blastshot, so the pairing is refused in both directions.
		return super.m_5975_(other) && other != ModEnchantments.TWINSHOT.get();
	}

}
