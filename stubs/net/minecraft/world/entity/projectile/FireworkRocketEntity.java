// Stand-in for Minecraft's FireworkRocketEntity, written for this mod: a rocket at a position,
// shot by an entity; it does nothing by itself.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FireworkRocketEntity extends Projectile {
    public final ItemStack stack;

    public FireworkRocketEntity(Level level, Entity shooter, double x, double y, double z, ItemStack stack) {
        super(null, level);
        m_6027_(x, y, z);
        setOwner(shooter);
        this.stack = stack;
    }
}
