// Stand-in for Minecraft's Options, written for this mod: only the jump key.
package net.minecraft.client;

public class Options {
    public final KeyMapping f_92089_ = new KeyMapping("key.jump");
}
