// Stand-in for Minecraft's LootContextParam, written for this mod.
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParam<T>(String name) {
}
