// Stand-in for Minecraft's HoeItem, written for this mod: a hoe.
package net.minecraft.world.item;

public class HoeItem extends DiggerItem {
    public HoeItem(int maxDamage) {
        super(maxDamage);
    }
}
