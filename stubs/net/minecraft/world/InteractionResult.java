// Stand-in for Minecraft's InteractionResult, written for this mod.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL
}
