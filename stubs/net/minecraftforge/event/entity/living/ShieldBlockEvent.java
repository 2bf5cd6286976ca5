// Stand-in for Forge's ShieldBlockEvent, written for this mod: a shield blocked some damage.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class ShieldBlockEvent extends Event {
    private final LivingEntity blocker;
    private final DamageSource source;
    /**
     * Final here; Forge lets handlers change it through setBlockedDamage.
     */
    private final float blockedDamage;

    public ShieldBlockEvent(LivingEntity blocker, DamageSource source, float blockedDamage) {
        this.blocker = blocker;
        this.source = source;
        this.blockedDamage = blockedDamage;
    }

    public LivingEntity getEntity() {
        return blocker;
    }

    public DamageSource getDamageSource() {
        return source;
    }

    public float getBlockedDamage() {
        return blockedDamage;
    }
}
