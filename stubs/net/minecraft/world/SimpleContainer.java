// Stand-in for Minecraft's SimpleContainer, written for this mod: a container of the given stacks.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(ItemStack... items) {
        this.items = items;
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot < items.length ? items[slot] : ItemStack.EMPTY;
    }
}
