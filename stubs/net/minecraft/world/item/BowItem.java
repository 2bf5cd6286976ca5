// Stand-in for Minecraft's BowItem, written for this mod: a bow.
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem(int maxDamage) {
        super(maxDamage);
    }
}
