// Stand-in for Minecraft's Direction, written for this mod.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
