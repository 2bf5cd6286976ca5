// Stand-in for Minecraft's ShieldItem, written for this mod: a shield.
package net.minecraft.world.item;

public class ShieldItem extends Item {
    public ShieldItem(int maxDamage) {
        super(maxDamage);
    }
}
