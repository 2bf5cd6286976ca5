/*
 * Marks arrows fired from a Thunderstrike crossbow and calls down a lightning bolt where each
 * marked arrow first hits. onArrowLoose records a PendingShot in a per-thread slot. onArrowCreated
 * uses it up as the player's arrows join the level on the same m_46467_ value, tagging each with
 * ARMED_TAG. onProjectileImpact then turns an armed arrow's first impact into a bolt. The loose
 * event and the join events must therefore run in that order on one thread.
 */
package com.syvetra.notenoughenchantments.event;

import com.syvetra.notenoughenchantments.registry.ModEnchantments;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "not_enough_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ThunderstrikeEvents {
    private static final String ARMED_TAG = "not_enough_enchantments:thunderstrike_armed";
    /**
     * Set on the first impact that qualifies, so each armed arrow makes at most one bolt even if
     * more impact events arrive for it.
     */
    private static final String STRUCK_TAG = "not_enough_enchantments:thunderstrike_struck";
    /**
     * Holds at most one pending shot per thread; onArrowLoose writes it and onArrowCreated counts
     * it down.
     */
    private static final ThreadLocal<PendingShot> PENDING_SHOT = new ThreadLocal<>();

    private ThunderstrikeEvents() {}

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onArrowLoose(ArrowLooseEvent event) {
        // Clears any leftover shot first, so a loose that is canceled or doesn't qualify never
        // lets an older record arm new arrows.
        PENDING_SHOT.remove();

        if (!event.isCanceled()
                && event.getLevel() instanceof ServerLevel
                && event.getEntity() instanceof ServerPlayer player) {
            ItemStack crossbow = event.getBow();
            if (!(crossbow.m_41720_() instanceof CrossbowItem)
                    || crossbow.getEnchantmentLevel(ModEnchantments.THUNDERSTRIKE.get()) <= 0
                    || CrossbowItem.m_40871_(crossbow, Items.f_42688_)) {
                return;
            }

            // Arrows to arm: 3 when the stack has any level of Enchantments.f_44959_, otherwise 1.
            int arrowCount = crossbow.getEnchantmentLevel(Enchantments.f_44959_) > 0 ? 3 : 1;
            PENDING_SHOT.set(new PendingShot(
                    player.m_20148_(),
                    event.getLevel().m_46467_(),
                    arrowCount));
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onArrowCreated(EntityJoinLevelEvent event) {
        if (event.isCanceled()
                || !(event.getLevel() instanceof ServerLevel level)
                || !(event.getEntity() instanceof AbstractArrow arrow)
                || !arrow.m_36795_()
                || !(arrow.m_19749_() instanceof ServerPlayer player)) {
            return;
        }

        // Arms an arrow only when the record names the arrow's owner, has the same m_46467_ value
        // and still has arrows left. Any mismatch discards the record so it can't arm a later
        // arrow.
        PendingShot pendingShot = PENDING_SHOT.get();
        if (pendingShot == null
                || !pendingShot.playerId().equals(player.m_20148_())
                || pendingShot.gameTime() != level.m_46467_()
                || pendingShot.remainingArrows() <= 0) {
            PENDING_SHOT.remove();
            return;
        }

        arrow.getPersistentData().m_128379_(ARMED_TAG, true);
        // With 3 pending, the first join leaves 2 and the second leaves 1. The third removes the
        // record, so a fourth arrow finds none.
        int remainingArrows = pendingShot.remainingArrows() - 1;
        if (remainingArrows > 0) {
            PENDING_SHOT.set(new PendingShot(
                    player.m_20148_(),
                    pendingShot.gameTime(),
                    remainingArrows));
        } else {
            PENDING_SHOT.remove();
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        if (event.isCanceled()
                || !(event.getProjectile().m_9236_() instanceof ServerLevel level)
                || !(event.getProjectile() instanceof AbstractArrow arrow)
                || !level.m_46470_()
                || !arrow.getPersistentData().m_128471_(ARMED_TAG)
                || arrow.getPersistentData().m_128471_(STRUCK_TAG)) {
            return;
        }

        // Marked before the bolt is made, so a later impact returns early even if m_20615_ below
        // yields null.
        arrow.getPersistentData().m_128379_(STRUCK_TAG, true);

        LightningBolt lightning = EntityType.f_20465_.m_20615_(level);
        if (lightning == null) {
            return;
        }

        // The bolt takes the hit location's three coordinates, and the arrow's ServerPlayer owner,
        // if any, through m_20879_, before m_7967_ hands it to the level.
        Vec3 impactPosition = event.getRayTraceResult().m_82450_();
        lightning.m_6027_(
                impactPosition.f_82479_,
                impactPosition.f_82480_,
                impactPosition.f_82481_);
        if (arrow.m_19749_() instanceof ServerPlayer owner) {
            lightning.m_20879_(owner);
        }

        level.m_7967_(lightning);
    }

    /**
     * Owner UUID, the m_46467_ value at loose time, and how many arrows may still be armed.
     */
    private record PendingShot(UUID playerId, long gameTime, int remainingArrows) {}
}
