// Stand-in for Minecraft's DamageType, written for this mod: a kind of damage, by name.
package net.minecraft.world.damagesource;

public record DamageType(String name) {
}
