/*
 * Marks arrows fired from a Blastshot bow and turns the first impact of such an arrow into an
 * explosion. onArrowCreated tags a fresh arrow in its persistent data when its owner is a
 * ServerPlayer whose m_21211_ stack is an enchanted BowItem. onProjectileImpact reads that tag,
 * sets a second one, explodes at the hit point and stops the arrow there without its normal hit
 * damage. Both handlers run at LOWEST priority and return early on an already cancelled event.
 */
package com.syvetra.notenoughenchantments.event;

import com.syvetra.notenoughenchantments.registry.ModEnchantments;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles Blastshot by converting selected enchanted arrows into explosive arrows.
 */
@Mod.EventBusSubscriber(modid = "not_enough_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BlastshotEvents {
    /**
     * Set at spawn. An arrow without it never explodes.
     */
    private static final String ARMED_TAG = "not_enough_enchantments:blastshot_armed";
    /**
     * Guards against a second blast from the same arrow.
     */
    private static final String DETONATED_TAG = "not_enough_enchantments:blastshot_detonated";
    /**
     * Explosion power passed to m_254951_ together with ExplosionInteraction.NONE.
     */
    private static final float EXPLOSION_POWER = 1.5F;

    private BlastshotEvents() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onArrowCreated(final EntityJoinLevelEvent event) {
        // Entities loaded from disk are skipped, so a saved arrow is not re-tagged against
        // whatever bow its owner holds now. Its earlier tag is kept in its persistent data.
        if (event.isCanceled() || event.loadedFromDisk() || !(event.getLevel() instanceof ServerLevel) || !(event.getEntity() instanceof AbstractArrow arrow)) {
            return;
        }

        // Arrows for which m_36795_ is true are skipped, as is any arrow whose owner is not a
        // ServerPlayer, including one with no owner.
        if (arrow.m_36795_() || !(arrow.m_19749_() instanceof ServerPlayer player)) {
            return;
        }

        // The bow is read from the owner at the moment the arrow joins the level, not carried by
        // the arrow itself.
        final ItemStack bow = player.m_21211_();
        if (bow.m_41720_() instanceof BowItem
                && bow.getEnchantmentLevel(ModEnchantments.BLASTSHOT.get()) > 0) {
            arrow.getPersistentData().m_128379_(ARMED_TAG, true);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onProjectileImpact(final ProjectileImpactEvent event) {
        if (event.isCanceled()
                || !(event.getProjectile().m_9236_() instanceof ServerLevel level)
                || !(event.getProjectile() instanceof AbstractArrow arrow)
                || !arrow.getPersistentData().m_128471_(ARMED_TAG)
            || arrow.getPersistentData().m_128471_(DETONATED_TAG)) {
            return;
        }

        // Marked before the explosion, so any later impact event for this arrow is rejected by the
        // DETONATED_TAG check above.
        arrow.getPersistentData().m_128379_(DETONATED_TAG, true);

        final var position = event.getRayTraceResult().m_82450_();
        final var owner = arrow.m_19749_();
        // The damage source is built from the arrow and its owner, and the owner may be null.
        final DamageSource damageSource = level.m_269111_().m_269036_(arrow, owner);
        level.m_254951_(arrow, damageSource, null, position, EXPLOSION_POWER, false, Level.ExplosionInteraction.NONE);
        // Halts the arrow at the hit point and suppresses its regular hit damage, so the explosion
        // is the only effect.
        event.setImpactResult(ProjectileImpactEvent.ImpactResult.STOP_AT_CURRENT_NO_DAMAGE);
    }
}
