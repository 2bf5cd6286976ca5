// Stand-in for Minecraft's ParticleTypes, written for this mod: only the particles it shows, named
// by their fields.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions f_123744_ = new ParticleOptions("f_123744_");
    public static final ParticleOptions f_123750_ = new ParticleOptions("f_123750_");
    public static final ParticleOptions f_123759_ = new ParticleOptions("f_123759_");
    public static final ParticleOptions f_123796_ = new ParticleOptions("f_123796_");

    private ParticleTypes() {
    }
}
