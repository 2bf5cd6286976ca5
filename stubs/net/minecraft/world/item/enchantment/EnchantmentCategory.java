// Stand-in for Minecraft's EnchantmentCategory, written for this mod: the item kinds each category
// takes, for the categories the mod names.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

public enum EnchantmentCategory {
    ARMOR_FEET(item -> item instanceof ArmorItem armor && armor.slot == EquipmentSlot.FEET),
    ARMOR_CHEST(item -> item instanceof ArmorItem armor && armor.slot == EquipmentSlot.CHEST),
    WEAPON(item -> item instanceof SwordItem),
    DIGGER(item -> item instanceof DiggerItem),
    FISHING_ROD(item -> item instanceof FishingRodItem),
    /**
     * A null item gives false in this stub, unlike Minecraft, whose check calls a method on the
     * item and throws.
     */
    BREAKABLE(item -> item != null && item.getMaxDamage() > 0),
    BOW(item -> item instanceof BowItem),
    CROSSBOW(item -> item instanceof CrossbowItem);

    private final Predicate<Item> accepts;

    EnchantmentCategory(Predicate<Item> accepts) {
        this.accepts = accepts;
    }

    public boolean canEnchant(Item item) {
        return accepts.test(item);
    }
}
