// Stand-in for Minecraft's SoundEvent, written for this mod: a sound, by name.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
