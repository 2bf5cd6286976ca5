// Stand-in for Minecraft's RegistryAccess, written for this mod: passed to recipes, holds nothing.
package net.minecraft.core;

public class RegistryAccess {
}
