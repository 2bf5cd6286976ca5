/*
 * Rare bow enchantment usable from either hand, with fixed values that ignore level, and kept from
 * sharing an item with Blastshot.
 */
package com.syvetra.notenoughenchantments.enchantment;

import com.syvetra.notenoughenchantments.registry.ModEnchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public final class TwinshotEnchantment extends Enchantment {

	public TwinshotEnchantment() {
		super(Rarity.RARE, EnchantmentCategory.BOW, new EquipmentSlot[] { EquipmentSlot.MAINHAND,
				EquipmentSlot.OFFHAND });
	}

	@Override
	public int m_6183_(int level) {
		return 20;
	}

	@Override
	public int m_6175_(int level) {
		return 50;
	}

	@Override
	public int m_6586_() {
		return 1;
	}

	@Override
	protected boolean m_5975_(Enchantment other) {
		// Adds Blastshot to whatever the superclass refuses; Blastshot's matching override refuses
		// Twinshot, so neither can be added after the other.
		return super.m_5975_(other) && other != ModEnchantments.BLASTSHOT.get();
	}

}
