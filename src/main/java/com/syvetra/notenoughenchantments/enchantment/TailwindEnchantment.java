/*
 * Rare chest-slot enchantment with three linearly rising levels; the ARMOR_CHEST category is
 * narrowed so only elytras qualify, and the table check reuses that rule.
 */
package com.syvetra.notenoughenchantments.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public final class TailwindEnchantment extends Enchantment {

	public TailwindEnchantment() {
		super(Rarity.RARE, EnchantmentCategory.ARMOR_CHEST, new EquipmentSlot[] { EquipmentSlot.CHEST });
	}

	@Override
	public int m_6183_(int level) {
		// Rises by 10 per level from 12: levels 1, 2 and 3 give 12, 22 and 32.
		return 12 + (level - 1) * 10;
	}

	@Override
	public int m_6175_(int level) {
		// Always 25 above m_6183_: 37, 47 and 57.
		return m_6183_(level) + 25;
	}

	@Override
	public int m_6586_() {
		return 3;
	}

	@Override
	public boolean m_6081_(ItemStack stack) {
		// Chestplates fall in ARMOR_CHEST but are refused here; only ElytraItem passes.
		return stack.m_41720_() instanceof ElytraItem;
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack) {
		return m_6081_(stack);
	}

}
