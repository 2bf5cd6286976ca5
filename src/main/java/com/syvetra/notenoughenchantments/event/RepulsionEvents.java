/*
 * Knocks back the direct attacker when a hit is blocked by a stack carrying Repulsion. The handler
 * runs at LOWEST priority and acts only on an uncancelled server-side block of positive damage. It
 * reads the level from the blocker's m_21211_ stack and calls m_147240_ on a living attacker that
 * is not the blocker and passes m_6084_.
 */
package com.syvetra.notenoughenchantments.event;

import com.syvetra.notenoughenchantments.registry.ModEnchantments;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles Repulsion by launching attackers away after shield impacts.
 */
@Mod.EventBusSubscriber(modid = "not_enough_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class RepulsionEvents {
    /**
     * Example: level 2 gives 0.15 + 0.2 x 2 = 0.55.
     */
    private static final double BASE_KNOCKBACK = 0.15D;
    private static final double KNOCKBACK_PER_LEVEL = 0.2D;

    private RepulsionEvents() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onShieldBlock(final ShieldBlockEvent event) {
        final LivingEntity blocker = event.getEntity();
        if (event.isCanceled() || event.getBlockedDamage() <= 0.0F || !(blocker.m_9236_() instanceof ServerLevel)) {
            return;
        }

        final ItemStack shield = blocker.m_21211_();
        final int repulsionLevel = shield.getEnchantmentLevel(ModEnchantments.REPULSION.get());
        if (repulsionLevel <= 0) {
            return;
        }

        // Only the direct source entity counts. A non-living one, the blocker itself or one
        // failing m_6084_ is ignored.
        final Entity attacker = event.getDamageSource().m_7640_();
        if (!(attacker instanceof LivingEntity livingAttacker) || livingAttacker == blocker || !livingAttacker.m_6084_()) {
            return;
        }

        final double horizontalStrength = BASE_KNOCKBACK + KNOCKBACK_PER_LEVEL * repulsionLevel;
        // The x and z arguments are blocker minus attacker, the offset from attacker to blocker,
        // and no vertical value is passed.
        livingAttacker.m_147240_(horizontalStrength, blocker.m_20185_() - livingAttacker.m_20185_(), blocker.m_20189_() - livingAttacker.m_20189_());
    }
}
