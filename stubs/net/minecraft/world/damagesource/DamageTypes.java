// Stand-in for Minecraft's DamageTypes, written for this mod: only a player's melee attack.
package net.minecraft.world.damagesource;

public final class DamageTypes {
    public static final DamageType f_268464_ = new DamageType("player_attack");

    private DamageTypes() {
    }
}
