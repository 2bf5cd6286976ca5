/*
 * Fells a tree when a player with m_6144_ set breaks a log using a Timber axe. A breadth-first
 * search collects the connected logs around the broken one, and the rest are broken through the
 * player's f_8941_ from farthest to nearest. findConnectedLogs bounds the search by a block count
 * and by a box around the origin. IS_FELLING_TREE stops break events raised during the loop from
 * starting a second felling.
 */
package com.syvetra.notenoughenchantments.event;

import com.syvetra.notenoughenchantments.registry.ModEnchantments;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "not_enough_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class TimberEvents {
    /**
     * Caps the search result with the origin included, so at most 255 extra logs are broken per
     * felling.
     */
    private static final int MAX_LOGS = 256;
    /**
     * Box half-widths are measured from the origin, not from each log: 16 on m_123341_ and
     * m_123343_, and 32 on m_123342_.
     */
    private static final int MAX_HORIZONTAL_DISTANCE = 16;
    private static final int MAX_VERTICAL_DISTANCE = 32;
    /**
     * True only while this thread runs the felling loop; any BreakEvent raised on the thread
     * meanwhile returns at the first check.
     */
    private static final ThreadLocal<Boolean> IS_FELLING_TREE =
            ThreadLocal.withInitial(() -> false);

    private TimberEvents() {}

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (IS_FELLING_TREE.get()
                || event.isCanceled()
                || !(event.getLevel() instanceof ServerLevel level)
                || !(event.getPlayer() instanceof ServerPlayer player)
                || !player.m_6144_()) {
            return;
        }

        ItemStack axe = player.m_21205_();
        BlockPos origin = event.getPos();
        BlockState originState = level.m_8055_(origin);
        if (!(axe.m_41720_() instanceof AxeItem)
                || axe.getEnchantmentLevel(ModEnchantments.TIMBER.get()) <= 0
                || !originState.m_204336_(BlockTags.f_13106_)) {
            return;
        }

        List<BlockPos> connectedLogs = findConnectedLogs(level, origin);
        // The origin is dropped because the triggering event already breaks it. The rest are
        // ordered by m_123333_ to the origin, largest first, with ties broken by m_123342_,
        // largest first. So a log at distance 4 goes before one at distance 2.
        connectedLogs.remove(origin);
        connectedLogs.sort(Comparator.comparingInt((BlockPos pos) -> pos.m_123333_(origin))
                .reversed()
                .thenComparing(Comparator.comparingInt((BlockPos pos) -> pos.m_123342_()).reversed()));

        IS_FELLING_TREE.set(true);
        try {
            for (BlockPos logPos : connectedLogs) {
                // The held stack is read again for every log, since it may change while the loop
                // runs. Once it is no longer a Timber axe, or hasOnlyOneUseLeft holds, the loop
                // stops and the remaining logs stay standing.
                ItemStack currentTool = player.m_21205_();
                if (!(currentTool.m_41720_() instanceof AxeItem)
                        || currentTool.getEnchantmentLevel(ModEnchantments.TIMBER.get()) <= 0
                        || hasOnlyOneUseLeft(currentTool)) {
                    break;
                }

                // Rechecked because the block may have changed since the search.
                if (level.m_8055_(logPos).m_204336_(BlockTags.f_13106_)) {
                    player.f_8941_.m_9280_(logPos);
                }
            }
        } finally {
            // Cleared in finally, so an exception in the loop can't leave the flag set and turn
            // off Timber on this thread.
            IS_FELLING_TREE.remove();
        }
    }

    private static List<BlockPos> findConnectedLogs(ServerLevel level, BlockPos origin) {
        Queue<BlockPos> pending = new ArrayDeque<>();
        Set<BlockPos> visited = new HashSet<>();
        List<BlockPos> logs = new ArrayList<>();
        BlockPos immutableOrigin = origin.m_7949_();

        pending.add(immutableOrigin);
        visited.add(immutableOrigin);

        // Searches breadth-first over all 26 neighbours. Positions that aren't logs are dequeued
        // but not expanded, so only log-to-log contact, diagonals included, links the tree.
        while (!pending.isEmpty() && logs.size() < MAX_LOGS) {
            BlockPos current = pending.remove();
            if (!level.m_8055_(current).m_204336_(BlockTags.f_13106_)) {
                continue;
            }

            logs.add(current);
            for (int offsetX = -1; offsetX <= 1; offsetX++) {
                for (int offsetY = -1; offsetY <= 1; offsetY++) {
                    for (int offsetZ = -1; offsetZ <= 1; offsetZ++) {
                        if (offsetX == 0 && offsetY == 0 && offsetZ == 0) {
                            continue;
                        }

                        BlockPos neighbor = current.m_7918_(offsetX, offsetY, offsetZ);
                        // visited.add returns false for positions already queued, so each position
                        // is read at most once.
                        if (!isInsideSearchArea(origin, neighbor) || !visited.add(neighbor)) {
                            continue;
                        }
                        pending.add(neighbor);
                    }
                }
            }
        }

        return logs;
    }

    private static boolean isInsideSearchArea(BlockPos origin, BlockPos candidate) {
        return Math.abs(candidate.m_123341_() - origin.m_123341_()) <= MAX_HORIZONTAL_DISTANCE
                && Math.abs(candidate.m_123343_() - origin.m_123343_()) <= MAX_HORIZONTAL_DISTANCE
                && Math.abs(candidate.m_123342_() - origin.m_123342_()) <= MAX_VERTICAL_DISTANCE;
    }

    private static boolean hasOnlyOneUseLeft(ItemStack stack) {
        // True when m_41763_ holds and m_41776_ minus m_41773_ is at most 1, e.g. 250 - 249 = 1.
        // Always false when m_41763_ is false.
        return stack.m_41763_() && stack.m_41776_() - stack.m_41773_() <= 1;
    }
}
