// Stand-in for Minecraft's Items, written for this mod: only the firework rocket it names.
package net.minecraft.world.item;

public final class Items {
    public static final Item f_42688_ = new Item();

    private Items() {
    }
}
