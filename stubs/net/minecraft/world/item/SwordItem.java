// Stand-in for Minecraft's SwordItem, written for this mod: a sword.
package net.minecraft.world.item;

public class SwordItem extends Item {
    public SwordItem(int maxDamage) {
        super(maxDamage);
    }
}
