// Stand-in for Minecraft's enchanting table and anvil checks, written for this mod.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    /**
     * What the table offers at a power: each registered enchantment the table accepts for the
     * stack, at the highest level whose cost range holds the power.
     */
    public static Map<Enchantment, Integer> getAvailableEnchantmentResults(int power, ItemStack stack) {
        Map<Enchantment, Integer> offers = new LinkedHashMap<>();
        for (Enchantment enchantment : ForgeRegistries.ENCHANTMENTS.getEntries().values()) {
            if (!enchantment.canApplyAtEnchantingTable(stack)) {
                continue;
            }
            for (int level = enchantment.m_6586_(); level >= 1; level--) {
                if (power >= enchantment.m_6183_(level) && power <= enchantment.m_6175_(level)) {
                    offers.put(enchantment, level);
                    break;
                }
            }
        }
        return offers;
    }

    /** The anvil's check: the enchantment fits the stack and goes with each one already on it. */
    public static boolean canApplyOnAnvil(Enchantment enchantment, ItemStack stack) {
        return enchantment.m_6081_(stack) && stack.getEnchantments().keySet().stream()
                .allMatch(other -> other == enchantment || enchantment.isCompatibleWith(other));
    }
}
