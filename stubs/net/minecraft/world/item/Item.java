// Stand-in for Minecraft's Item, written for this mod: a kind of item and its durability (0: none).
package net.minecraft.world.item;

public class Item {
    private final int maxDamage;

    public Item() {
        this(0);
    }

    public Item(int maxDamage) {
        this.maxDamage = maxDamage;
    }

    public int getMaxDamage() {
        return maxDamage;
    }
}
