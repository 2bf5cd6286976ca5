/*
 * Declares a rare crossbow enchantment for the main or off hand; its two level-taking overrides
 * ignore the level and return 20 and 50, the same bounds the enchanting tests expect for it.
 */
package com.syvetra.notenoughenchantments.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public final class ThunderstrikeEnchantment extends Enchantment {

	public ThunderstrikeEnchantment() {
		super(Rarity.RARE, EnchantmentCategory.CROSSBOW, new EquipmentSlot[] { EquipmentSlot.MAINHAND,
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

}
