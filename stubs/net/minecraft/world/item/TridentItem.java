// Stand-in for Minecraft's TridentItem, written for this mod: a trident.
package net.minecraft.world.item;

public class TridentItem extends Item {
    public TridentItem(int maxDamage) {
        super(maxDamage);
    }
}
