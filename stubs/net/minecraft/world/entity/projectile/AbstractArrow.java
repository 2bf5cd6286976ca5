// Stand-in for Minecraft's AbstractArrow, written for this mod: who may pick it up, and whether a
// crossbow shot it.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class AbstractArrow extends Projectile {
    public enum Pickup {
        DISALLOWED, ALLOWED, CREATIVE_ONLY
    }

    public Pickup f_36705_ = Pickup.DISALLOWED;
    public boolean shotFromCrossbow;

    public AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    public boolean m_36795_() {
        return shotFromCrossbow;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Stores the enum itself, whereas Minecraft writes its ordinal as a byte.
        tag.put("pickup", f_36705_);
        tag.m_128379_("ShotFromCrossbow", shotFromCrossbow);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        f_36705_ = (Pickup) tag.get("pickup");
        shotFromCrossbow = tag.m_128471_("ShotFromCrossbow");
    }
}
