/*
 * Rare DIGGER-category enchantment narrowed to hoes: m_6081_ accepts only HoeItem, and the
 * enchanting-table check delegates to it so both paths use one rule.
 */
package com.syvetra.notenoughenchantments.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public final class HarvestingEnchantment extends Enchantment {

	public HarvestingEnchantment() {
		super(Rarity.RARE, EnchantmentCategory.DIGGER, new EquipmentSlot[] { EquipmentSlot.MAINHAND });
	}

	@Override
	public int m_6183_(int level) {
		return 15;
	}

	@Override
	public int m_6175_(int level) {
		return 45;
	}

	@Override
	public int m_6586_() {
		return 1;
	}

	@Override
	public boolean m_6081_(ItemStack stack) {
		// Tests the item's class only, so any HoeItem subclass qualifies while other DIGGER tools
		// are refused.
		return stack.m_41720_() instanceof HoeItem;
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack) {
		return m_6081_(stack);
	}

}
