/*
 * Tracks, per player, whether Air Step has been spent, and decides whether it may be used now. At
 * the END of each player tick, on a level whose f_46443_ is false, the handler removes
 * AIR_STEP_USED_TAG from the player's persistent data whenever m_20096_ holds. canUseAirStep
 * refuses while that tag is present. This class only reads and removes the tag, and the key is
 * public.
 */
package com.syvetra.notenoughenchantments.event;

import com.syvetra.notenoughenchantments.registry.ModEnchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "not_enough_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class AirStepEvents {
    /**
     * Persistent-data key. While present, canUseAirStep returns false until the tick handler
     * removes it.
     */
    public static final String AIR_STEP_USED_TAG = "not_enough_enchantments:air_step_used";

    private AirStepEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(final TickEvent.PlayerTickEvent event) {
        // Skipping every phase but END runs the clear once per tick.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) {
            return;
        }

        if (event.player.m_20096_()) {
            event.player.getPersistentData().m_128473_(AIR_STEP_USED_TAG);
        }
    }

    /**
     * True only when the tag is absent, the FEET stack has Air Step at level 1 or more, and every
     * later player check is false. Empty boots report level 0 and fail.
     */
    public static boolean canUseAirStep(final Player player) {
        return !player.getPersistentData().m_128471_(AIR_STEP_USED_TAG)
                && player.m_6844_(EquipmentSlot.FEET).getEnchantmentLevel(ModEnchantments.AIR_STEP.get()) > 0
            && !player.m_20096_()
            && !player.m_5833_()
            && !player.m_150110_().f_35935_
            && !player.m_21255_()
            && !player.m_20159_()
            && !player.m_20072_()
            && !player.m_20077_()
            && !player.m_6147_();
    }
}
