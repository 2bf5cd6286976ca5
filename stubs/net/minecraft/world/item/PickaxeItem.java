// Stand-in for Minecraft's PickaxeItem, written for this mod: a pickaxe.
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(int maxDamage) {
        super(maxDamage);
    }
}
