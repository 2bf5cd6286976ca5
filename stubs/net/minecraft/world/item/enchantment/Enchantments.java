// Stand-in for Minecraft's Enchantments, written for this mod: only Multishot and Silk Touch.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

public final class Enchantments {
    public static final Enchantment f_44959_ = new Enchantment(Enchantment.Rarity.RARE, EnchantmentCategory.CROSSBOW,
            new EquipmentSlot[] { EquipmentSlot.MAINHAND }) {
    };
    public static final Enchantment f_44985_ = new Enchantment(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.DIGGER,
            new EquipmentSlot[] { EquipmentSlot.MAINHAND }) {
    };

    private Enchantments() {
    }
}
