// Stand-in for Minecraft's ItemStack, written for this mod: an item, a count, the damage taken,
// the enchantments and, for a crossbow, the charged projectiles.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private int damage;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    public final List<ItemStack> chargedProjectiles = new ArrayList<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item m_41720_() {
        return item;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public int m_41613_() {
        return count;
    }

    public ItemStack m_255036_(int count) {
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.enchantments.putAll(enchantments);
        copy.chargedProjectiles.addAll(chargedProjectiles);
        return copy;
    }

    public boolean m_41763_() {
        // There is no Unbreakable tag check here, whereas Minecraft stacks with that tag never
        // count as damageable.
        return !m_41619_() && item.getMaxDamage() > 0;
    }

    public int m_41776_() {
        return item == null ? 0 : item.getMaxDamage();
    }

    public int m_41773_() {
        return damage;
    }

    public void setDamageValue(int damage) {
        this.damage = damage;
    }

    /** Wears the stack by amount; at its max damage it breaks, onBroken is told and it is used up. */
    public <T extends LivingEntity> void m_41622_(int amount, T user, Consumer<T> onBroken) {
        if (!m_41763_() || amount <= 0) {
            return;
        }
        // Adds the full amount, whereas Minecraft first lets Unbreaking cancel points and skips
        // client-side and creative-player damage.
        damage += amount;
        if (damage >= m_41776_()) {
            onBroken.accept(user);
            count--;
            damage = 0;
        }
    }

    public int getEnchantmentLevel(Enchantment enchantment) {
        return m_41619_() ? 0 : enchantments.getOrDefault(enchantment, 0);
    }

    public void enchant(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return Collections.unmodifiableMap(enchantments);
    }
}
