/*
 * Rare pickaxe-only enchantment with fixed values that ignore level; it reuses one item test for
 * both application paths and refuses to combine with one vanilla enchantment.
 */
package com.syvetra.notenoughenchantments.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;

public final class MoltenTouchEnchantment extends Enchantment {

	public MoltenTouchEnchantment() {
		super(Rarity.RARE, EnchantmentCategory.DIGGER, new EquipmentSlot[] { EquipmentSlot.MAINHAND });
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
	public boolean m_6081_(ItemStack stack) {
		// Only PickaxeItem and its subclasses pass, even though the category is the broader
		// DIGGER.
		return stack.m_41720_() instanceof PickaxeItem;
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack) {
		return m_6081_(stack);
	}

	@Override
	protected boolean m_5975_(Enchantment other) {
		// Refuses Enchantments.f_44985_ on top of everything the superclass already refuses.
		return super.m_5975_(other) && other != Enchantments.f_44985_;
	}

}
