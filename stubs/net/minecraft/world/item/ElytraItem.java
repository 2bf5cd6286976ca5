// Stand-in for Minecraft's ElytraItem, written for this mod: an elytra.
package net.minecraft.world.item;

public class ElytraItem extends Item {
    public ElytraItem(int maxDamage) {
        super(maxDamage);
    }
}
