// Stand-in for Minecraft's CrossbowItem, written for this mod: a crossbow and its charged
// projectiles.
package net.minecraft.world.item;

public class CrossbowItem extends Item {
    public CrossbowItem(int maxDamage) {
        super(maxDamage);
    }

    public static boolean m_40871_(ItemStack crossbow, Item item) {
        return crossbow.chargedProjectiles.stream().anyMatch(projectile -> projectile.m_41720_() == item);
    }
}
