/*
 * Rare shield enchantment usable from either hand, with three levels whose values rise linearly;
 * BREAKABLE is narrowed to ShieldItem by m_6081_, which the table check reuses.
 */
package com.syvetra.notenoughenchantments.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public final class RepulsionEnchantment extends Enchantment {

	public RepulsionEnchantment() {
		super(Rarity.RARE, EnchantmentCategory.BREAKABLE, new EquipmentSlot[] { EquipmentSlot.MAINHAND,
				EquipmentSlot.OFFHAND });
	}

	@Override
	public int m_6183_(int level) {
		// Rises by 8 per level from 10: levels 1, 2 and 3 give 10, 18 and 26.
		return 10 + (level - 1) * 8;
	}

	@Override
	public int m_6175_(int level) {
		// Always 20 above m_6183_, giving 30, 38 and 46.
		return m_6183_(level) + 20;
	}

	@Override
	public int m_6586_() {
		return 3;
	}

	@Override
	public boolean m_6081_(ItemStack stack) {
		return stack.m_41720_() instanceof ShieldItem;
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack) {
		return m_6081_(stack);
	}

}
