// Stand-in for Minecraft's Abilities, written for this mod.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35935_;
    public boolean mayBuild = true;
}
