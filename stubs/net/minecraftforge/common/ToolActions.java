// Stand-in for Forge's ToolActions, written for this mod: only the hoe's tilling.
package net.minecraftforge.common;

public final class ToolActions {
    public static final ToolAction HOE_TILL = new ToolAction("till");

    private ToolActions() {
    }
}
