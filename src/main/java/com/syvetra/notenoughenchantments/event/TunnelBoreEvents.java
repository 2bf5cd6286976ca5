/*
 * Breaks one extra block above or below a mined one, chosen from the player's m_146909_ and
 * height. It acts when the player lacks m_6144_ and holds a Tunnel Bore pickaxe. Both blocks must
 * be in BlockTags.f_144282_ and have no m_7702_ result. The extra break runs through f_8941_ with
 * IS_BREAKING_EXTRA_BLOCK set, so its own BreakEvent doesn't chain further.
 */
package com.syvetra.notenoughenchantments.event;

import com.syvetra.notenoughenchantments.registry.ModEnchantments;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "not_enough_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class TunnelBoreEvents {
    /**
     * m_146909_ values from -15 to 15 fall back to the height comparison in selectExtraBlock.
     */
    private static final float PITCH_DEAD_ZONE = 15.0F;
    private static final ThreadLocal<Boolean> IS_BREAKING_EXTRA_BLOCK =
            ThreadLocal.withInitial(() -> false);

    private TunnelBoreEvents() {}

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (IS_BREAKING_EXTRA_BLOCK.get()
                || event.isCanceled()
                || !(event.getLevel() instanceof ServerLevel level)
                || !(event.getPlayer() instanceof ServerPlayer player)
                || player.m_6144_()) {
            return;
        }

        ItemStack pickaxe = player.m_21205_();
        BlockPos origin = event.getPos();
        BlockState originState = level.m_8055_(origin);
        if (!(pickaxe.m_41720_() instanceof PickaxeItem)
                || pickaxe.getEnchantmentLevel(ModEnchantments.TUNNEL_BORE.get()) <= 0
                || !originState.m_204336_(BlockTags.f_144282_)
                || level.m_7702_(origin) != null
                || hasOnlyOneUseLeft(pickaxe)) {
            return;
        }

        BlockPos extraPos = selectExtraBlock(player, origin);
        BlockState extraState = level.m_8055_(extraPos);
        if (!extraState.m_204336_(BlockTags.f_144282_)
                || extraState.m_60800_(level, extraPos) < 0.0F
                || level.m_7702_(extraPos) != null) {
            return;
        }

        IS_BREAKING_EXTRA_BLOCK.set(true);
        try {
            player.f_8941_.m_9280_(extraPos);
        } finally {
            IS_BREAKING_EXTRA_BLOCK.remove();
        }
    }

    private static BlockPos selectExtraBlock(ServerPlayer player, BlockPos origin) {
        float pitch = player.m_146909_();
        // A m_146909_ of -30 gives m_7495_ and 30 gives m_7494_; exactly 15 or -15 goes to the
        // height test below.
        if (pitch < -PITCH_DEAD_ZONE) {
            return origin.m_7495_();
        }
        if (pitch > PITCH_DEAD_ZONE) {
            return origin.m_7494_();
        }

        // With m_20186_ at 64.0 the reference is 65.0. An origin at 65 (center 65.5) gives
        // m_7495_; one at 64 (center 64.5) gives m_7494_.
        double playerMiddleY = player.m_20186_() + 1.0;
        double blockCenterY = origin.m_123342_() + 0.5;
        return blockCenterY >= playerMiddleY ? origin.m_7495_() : origin.m_7494_();
    }

    private static boolean hasOnlyOneUseLeft(ItemStack stack) {
        return stack.m_41763_() && stack.m_41776_() - stack.m_41773_() <= 1;
    }
}
