/*
 * Very rare WEAPON-category enchantment for the main hand, with three levels whose values climb
 * linearly and an item check widened to swords, axes and tridents.
 */
package com.syvetra.notenoughenchantments.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public final class LifestealEnchantment extends Enchantment {

	public LifestealEnchantment() {
		super(Rarity.VERY_RARE, EnchantmentCategory.WEAPON, new EquipmentSlot[] { EquipmentSlot.MAINHAND });
	}

	@Override
	public int m_6183_(int level) {
		// Rises by 10 per level from 15: levels 1, 2 and 3 give 15, 25 and 35.
		return 15 + (level - 1) * 10;
	}

	@Override
	public int m_6175_(int level) {
		// Always 25 above m_6183_, giving 40, 50 and 60 for levels 1 to 3.
		return m_6183_(level) + 25;
	}

	@Override
	public int m_6586_() {
		return 3;
	}

	@Override
	public boolean m_6081_(ItemStack stack) {
		return stack.m_41720_() instanceof SwordItem
				|| stack.m_41720_() instanceof AxeItem
				|| stack.m_41720_() instanceof TridentItem;
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack) {
		// Shares the same item rule as m_6081_, so the table never offers it on an item that check
		// refuses.
		return m_6081_(stack);
	}

}
