// Stand-in for Minecraft's DiggerItem, written for this mod: a digging tool.
package net.minecraft.world.item;

public class DiggerItem extends Item {
    public DiggerItem(int maxDamage) {
        super(maxDamage);
    }
}
