// Stand-in for Forge's ToolAction, written for this mod.
package net.minecraftforge.common;

public record ToolAction(String name) {
}
