// Stand-in for Minecraft's DamageSources, written for this mod: only the arrow's source.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
    public static final DamageType ARROW = new DamageType("arrow");

    public DamageSource m_269036_(AbstractArrow arrow, Entity owner) {
        return new DamageSource(ARROW, arrow, owner);
    }
}
