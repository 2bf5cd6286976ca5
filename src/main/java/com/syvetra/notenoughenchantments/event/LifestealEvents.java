/*
 * Heals a player who damages something with a Lifesteal weapon. An uncancelled LivingDamageEvent
 * of positive amount on a ServerLevel is handled only if a ServerPlayer is both m_7639_ and
 * m_7640_ of the source, the damage is of type f_268464_, and the attacker passes m_6084_. The
 * level comes from the attacker's m_21205_ stack. Healing is 10% of the damage per level, capped
 * at the gap between m_21223_ and m_21233_. Particles are then emitted above the attacker.
 */
package com.syvetra.notenoughenchantments.event;

import com.syvetra.notenoughenchantments.registry.ModEnchantments;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles Lifesteal by converting a portion of dealt melee damage into healing.
 */
@Mod.EventBusSubscriber(modid = "not_enough_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class LifestealEvents {
    /**
     * Fraction of the dealt amount returned per level, so level 3 returns 30%.
     */
    private static final float HEALING_RATIO_PER_LEVEL = 0.1F;

    private LifestealEvents() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDamage(final LivingDamageEvent event) {
        if (event.isCanceled() || event.getAmount() <= 0.0F || !(event.getEntity().m_9236_() instanceof ServerLevel level)) {
            return;
        }

        final DamageSource source = event.getSource();
        // Requiring the same player in both source slots excludes damage that reaches the target
        // through any other entity.
        if (!(source.m_7639_() instanceof ServerPlayer attacker)
                || source.m_7640_() != attacker
            || !source.m_276093_(DamageTypes.f_268464_)
            || !attacker.m_6084_()) {
            return;
        }

        final ItemStack weapon = attacker.m_21205_();
        final int enchantmentLevel = weapon.getEnchantmentLevel(ModEnchantments.LIFESTEAL.get());
        // Returns before any work when m_21223_ already reaches m_21233_, so a player with nothing
        // to heal gets no particles either.
        if (enchantmentLevel <= 0 || attacker.m_21223_() >= attacker.m_21233_()) {
            return;
        }

        // Example: 8 damage at level 2 requests 8 x 0.1 x 2 = 1.6. With only 1.0 missing, the heal
        // is capped to 1.0.
        final float requestedHealing = event.getAmount() * HEALING_RATIO_PER_LEVEL * enchantmentLevel;
        final float actualHealing = Math.min(requestedHealing, attacker.m_21233_() - attacker.m_21223_());
        if (actualHealing <= 0.0F) {
            return;
        }

        attacker.m_5634_(actualHealing);
        // Spawned at 65% of m_20206_ above m_20186_, with a count equal to the enchantment level.
        level.m_8767_(
                ParticleTypes.f_123750_,
            attacker.m_20185_(),
            attacker.m_20186_() + attacker.m_20206_() * 0.65D,
            attacker.m_20189_(),
            Math.max(1, enchantmentLevel),
            0.3D,
            0.35D,
            0.3D,
            0.02D
        );
    }
}
