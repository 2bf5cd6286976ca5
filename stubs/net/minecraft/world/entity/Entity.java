// Stand-in for Minecraft's Entity, written for this mod: a position, a motion and the flags the mod
// reads, kept in plain fields that the host and its tests set.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    protected Level level;
    private UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private Vec3 motion = new Vec3(0.0D, 0.0D, 0.0D);
    public double x;
    public double y;
    public double z;
    public float f_19789_;
    public boolean f_19812_;
    public boolean f_19864_;
    public boolean onGround;
    public boolean spectator;
    public boolean passenger;
    public boolean inWater;
    public boolean inLava;
    public boolean shiftKeyDown;
    public boolean alive = true;
    public float height = 1.8F;
    /** Pitch in degrees; positive looks down. */
    public float xRot;
    public Vec3 look = new Vec3(0.0D, 0.0D, 1.0D);

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public boolean m_20096_() {
        return onGround;
    }

    public boolean m_5833_() {
        return spectator;
    }

    public boolean m_20159_() {
        return passenger;
    }

    public boolean m_20072_() {
        return inWater;
    }

    public boolean m_20077_() {
        return inLava;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public boolean m_6084_() {
        return alive;
    }

    public Vec3 m_20184_() {
        return motion;
    }

    public void m_20256_(Vec3 motion) {
        this.motion = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * Stays fixed unless a test sets it, while Minecraft's height follows the entity's pose.
     */
    public float m_20206_() {
        return height;
    }

    /**
     * Minecraft computes this from pitch and yaw; here it is a stored vector that xRot never
     * changes.
     */
    public Vec3 m_20154_() {
        return look;
    }

    public float m_146909_() {
        return xRot;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    /**
     * Minecraft's setPos also moves the bounding box; here only the three fields change.
     */
    public void m_6027_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    /** Writes the entity without its type: UUID, position and motion, then the subclass's data. */
    public CompoundTag m_20240_(CompoundTag tag) {
        // Minecraft writes UUID as an int array and Pos and Motion as lists of doubles; here the
        // raw objects go in.
        tag.put("UUID", uuid);
        tag.put("Pos", m_20182_());
        tag.put("Motion", motion);
        addAdditionalSaveData(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        if (tag.get("UUID") instanceof UUID saved) {
            uuid = saved;
        }
        if (tag.get("Pos") instanceof Vec3 pos) {
            m_6027_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        }
        if (tag.get("Motion") instanceof Vec3 saved) {
            motion = saved;
        }
        readAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
    }
}
