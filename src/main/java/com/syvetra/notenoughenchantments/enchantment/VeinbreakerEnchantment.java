/*
 * Rare pickaxe-only enchantment with fixed values that ignore level; the DIGGER category is
 * narrowed to PickaxeItem, and the table check uses the same test.
 */
package com.syvetra.notenoughenchantments.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public final class VeinbreakerEnchantment extends Enchantment {

	public VeinbreakerEnchantment() {
		super(Rarity.RARE, EnchantmentCategory.DIGGER, new EquipmentSlot[] { EquipmentSlot.MAINHAND });
	}

	@Override
	public int m_6183_(int level) {
		return 18;
	}

	@Override
	public int m_6175_(int level) {
		return 48;
	}

	@Override
	public int m_6586_() {
		return 1;
	}

	@Override
	public boolean m_6081_(ItemStack stack) {
		// Only PickaxeItem and its subclasses pass; other DIGGER tools are refused.
		return stack.m_41720_() instanceof PickaxeItem;
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack) {
		// Delegating keeps the table rule identical to m_6081_.
		return m_6081_(stack);
	}

}
