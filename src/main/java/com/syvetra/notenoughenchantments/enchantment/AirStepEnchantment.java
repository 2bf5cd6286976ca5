/*
 * Air Step enchantment for the feet slot; all three overrides return fixed values that ignore
 * level, and the client reads its level from the boots to allow the midair jump.
 */
package com.syvetra.notenoughenchantments.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public final class AirStepEnchantment extends Enchantment {

	public AirStepEnchantment() {
		super(Rarity.RARE, EnchantmentCategory.ARMOR_FEET, new EquipmentSlot[] { EquipmentSlot.FEET });
	}

	@Override
	public int m_6183_(int level) {
		return 15;
	}

	@Override
	public int m_6175_(int level) {
		return 40;
	}

	@Override
	public int m_6586_() {
		return 1;
	}

}
