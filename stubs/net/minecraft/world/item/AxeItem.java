// Stand-in for Minecraft's AxeItem, written for this mod: an axe.
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
    public AxeItem(int maxDamage) {
        super(maxDamage);
    }
}
