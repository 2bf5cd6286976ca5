/*
 * Gives each arrow from a Twinshot bow a twin. When a fresh arrow owned by a ServerPlayer joins
 * the level, a copy is built from its saved data and the two are turned 2 degrees apart either way
 * about the Y axis. The copy is then added, and the bow is charged 1 through m_41622_.
 * IS_SPAWNING_TWIN is set while the copy is added, so the twin's own join event spawns no further
 * twin. Arrows with m_36795_ set, the ones ThunderstrikeEvents arms, are skipped.
 */
package com.syvetra.notenoughenchantments.event;

import com.syvetra.notenoughenchantments.registry.ModEnchantments;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "not_enough_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class TwinshotEvents {
    /**
     * Each arrow turns by this much, so the pair diverges by 4 degrees.
     */
    private static final double HALF_SPREAD_RADIANS = Math.toRadians(2.0);
    private static final ThreadLocal<Boolean> IS_SPAWNING_TWIN =
            ThreadLocal.withInitial(() -> false);

    private TwinshotEvents() {}

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (IS_SPAWNING_TWIN.get()
                || event.isCanceled()
                || event.loadedFromDisk()
                || !(event.getLevel() instanceof ServerLevel level)
                || !(event.getEntity() instanceof AbstractArrow originalArrow)
                || originalArrow.m_36795_()
                || !(originalArrow.m_19749_() instanceof ServerPlayer player)) {
            return;
        }

        // The bow is read from m_21211_ and must be a BowItem with Twinshot.
        ItemStack bow = player.m_21211_();
        if (!(bow.m_41720_() instanceof BowItem)
                || bow.getEnchantmentLevel(ModEnchantments.TWINSHOT.get()) <= 0) {
            return;
        }

        AbstractArrow twinArrow = copyArrow(originalArrow, level);
        if (twinArrow == null) {
            return;
        }

        // Both turns start from the velocity read before the original is changed, so each arrow
        // ends 2 degrees from the original heading.
        Vec3 originalVelocity = originalArrow.m_20184_();
        originalArrow.m_20256_(rotateAroundY(originalVelocity, -HALF_SPREAD_RADIANS));
        twinArrow.m_20256_(rotateAroundY(originalVelocity, HALF_SPREAD_RADIANS));
        twinArrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;

        IS_SPAWNING_TWIN.set(true);
        try {
            // m_41622_ is charged only when m_7967_ accepts the twin; the callback passes the
            // m_7655_ hand to m_21190_.
            if (level.m_7967_(twinArrow)) {
                InteractionHand usedHand = player.m_7655_();
                bow.m_41622_(1, player, user -> user.m_21190_(usedHand));
            }
        } finally {
            IS_SPAWNING_TWIN.remove();
        }
    }

    private static AbstractArrow copyArrow(AbstractArrow original, ServerLevel level) {
        Entity createdEntity = original.m_6095_().m_20615_(level);
        if (!(createdEntity instanceof AbstractArrow copy)) {
            return null;
        }

        CompoundTag arrowData = new CompoundTag();
        original.m_20240_(arrowData);
        // The saved UUID entry is removed before loading and a random one set after, so the copy
        // doesn't carry the original's identifier.
        arrowData.m_128473_("UUID");
        copy.m_20258_(arrowData);
        copy.m_20084_(UUID.randomUUID());
        return copy;
    }

    /**
     * Rotates while keeping the middle component and the length: (0, 0, 1) turned by +2 degrees
     * becomes about (0.0349, 0, 0.9994).
     */
    private static Vec3 rotateAroundY(Vec3 velocity, double angle) {
        double cosine = Math.cos(angle);
        double sine = Math.sin(angle);
        return new Vec3(
                velocity.f_82479_ * cosine + velocity.f_82481_ * sine,
                velocity.f_82480_,
                velocity.f_82481_ * cosine - velocity.f_82479_ * sine);
    }
}
