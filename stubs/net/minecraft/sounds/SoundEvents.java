// Stand-in for Minecraft's SoundEvents, written for this mod: only the sounds it plays, named by
// their fields.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_11715_ = new SoundEvent("f_11715_");
    public static final SoundEvent f_11893_ = new SoundEvent("f_11893_");
    public static final SoundEvent f_11955_ = new SoundEvent("f_11955_");

    private SoundEvents() {
    }
}
