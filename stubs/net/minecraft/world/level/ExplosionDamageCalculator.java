// Stand-in for Minecraft's ExplosionDamageCalculator, written for this mod: the mod passes none.
package net.minecraft.world.level;

public class ExplosionDamageCalculator {
}
