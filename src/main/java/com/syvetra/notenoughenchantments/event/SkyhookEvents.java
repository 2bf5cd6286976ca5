/*
 * Lifts a living entity caught on the player's fishing hook when the player right-clicks a rod
 * with Skyhook. On a ServerLevel, the level comes from the clicked rod stack and the hook from the
 * player's f_36083_ field. The hooked entity from m_37170_ must be living, pass m_6084_ and differ
 * from the player. Its vertical motion then grows by 0.1 plus 0.3 per level, reduced by the
 * clamped f_22278_ attribute.
 */
package com.syvetra.notenoughenchantments.event;

import com.syvetra.notenoughenchantments.registry.ModEnchantments;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles Skyhook by launching entities hooked by the fishing rod upward.
 */
@Mod.EventBusSubscriber(modid = "not_enough_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SkyhookEvents {
    /**
     * Example: level 3 gives 0.1 + 0.3 x 3 = 1.0 before resistance.
     */
    private static final double BASE_VERTICAL_BOOST = 0.1D;
    private static final double VERTICAL_BOOST_PER_LEVEL = 0.3D;

    private SkyhookEvents() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRightClickItem(final PlayerInteractEvent.RightClickItem event) {
        final Player player = event.getEntity();
        final ItemStack rodStack = event.getItemStack();
        if (event.isCanceled() || !(player.m_9236_() instanceof ServerLevel) || !(rodStack.m_41720_() instanceof FishingRodItem)) {
            return;
        }

        final int skyhookLevel = rodStack.getEnchantmentLevel(ModEnchantments.SKYHOOK.get());
        final FishingHook hook = player.f_36083_;
        // Stops when the rod has no Skyhook or the player's hook field is null.
        if (skyhookLevel <= 0 || hook == null) {
            return;
        }

        if (!(hook.m_37170_() instanceof LivingEntity target) || !target.m_6084_() || target == player) {
            return;
        }

        // Clamping to 0..1 keeps the multiplier 1 - resistance between 0 and 1. A value of 0.4
        // turns a 1.0 boost into 0.6, and 1.0 cancels it.
        final double resistance = Mth.m_14008_(target.m_21133_(Attributes.f_22278_), 0.0D, 1.0D);
        final double rawBoost = BASE_VERTICAL_BOOST + VERTICAL_BOOST_PER_LEVEL * skyhookLevel;
        final double launchVelocity = rawBoost * (1.0D - resistance);

        final var motion = target.m_20184_();
        // Only the y component changes, horizontal motion is kept, and f_19864_ is set to true
        // right after.
        target.m_20334_(motion.f_82479_, motion.f_82480_ + launchVelocity, motion.f_82481_);
        target.f_19864_ = true;
    }
}
