/*
 * Rare fishing-rod enchantment usable from either hand, with three levels whose values rise
 * linearly and no item check beyond its category.
 */
package com.syvetra.notenoughenchantments.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public final class SkyhookEnchantment extends Enchantment {

	public SkyhookEnchantment() {
		super(Rarity.RARE, EnchantmentCategory.FISHING_ROD, new EquipmentSlot[] { EquipmentSlot.MAINHAND,
				EquipmentSlot.OFFHAND });
	}

	@Override
	public int m_6183_(int level) {
		// Levels 1, 2 and 3 give 10, 18 and 26.
		return 10 + (level - 1) * 8;
	}

	@Override
	public int m_6175_(int level) {
		// 20 above m_6183_: 30, 38 and 46.
		return m_6183_(level) + 20;
	}

	@Override
	public int m_6586_() {
		return 3;
	}

}
