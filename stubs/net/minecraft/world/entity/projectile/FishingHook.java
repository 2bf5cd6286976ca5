// Stand-in for Minecraft's FishingHook, written for this mod: the entity it has hooked, if any.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class FishingHook extends Projectile {
    public Entity hookedIn;

    public FishingHook(Level level) {
        super(null, level);
    }

    public Entity m_37170_() {
        return hookedIn;
    }
}
