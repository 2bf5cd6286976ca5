// Stand-in for Minecraft's TagKey, written for this mod: a tag named by its id.
package net.minecraft.tags;

public record TagKey<T>(String id) {
}
