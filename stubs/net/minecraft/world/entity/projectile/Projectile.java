// Stand-in for Minecraft's Projectile, written for this mod: an entity with an owner.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Projectile extends Entity {
    private Entity owner;

    public Projectile(EntityType<?> type, Level level) {
        super(type, level);
    }

    public Entity m_19749_() {
        return owner;
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        // Stores the entity, whereas Minecraft saves only a set owner's UUID.
        tag.put("Owner", owner);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        owner = (Entity) tag.get("Owner");
    }
}
