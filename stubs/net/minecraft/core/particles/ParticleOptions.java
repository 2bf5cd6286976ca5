// Stand-in for Minecraft's ParticleOptions, written for this mod: a particle kind, by name.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {
}
