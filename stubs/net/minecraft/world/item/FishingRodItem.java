// Stand-in for Minecraft's FishingRodItem, written for this mod: a fishing rod.
package net.minecraft.world.item;

public class FishingRodItem extends Item {
    public FishingRodItem(int maxDamage) {
        super(maxDamage);
    }
}
