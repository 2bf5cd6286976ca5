/*
 * Mines a whole ore vein when a player with m_6144_ set breaks a block in Tags.Blocks.ORES using a
 * Veinbreaker pickaxe. findConnectedOres collects touching ores by breadth-first search within a
 * cube around the origin. The other ores are then broken through the player's f_8941_, farthest
 * first. IS_BREAKING_VEIN makes break events raised during that loop return at once. It follows
 * TimberEvents but uses a different tag, a cubic bound and a smaller cap.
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "not_enough_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class VeinbreakerEvents {
    /**
     * Caps the search result with the origin included, so at most 127 extra ores are broken.
     */
    private static final int MAX_ORES = 128;
    /**
     * Half-width of the search cube on all three axes, measured from the origin.
     */
    private static final int MAX_DISTANCE = 16;
    /**
     * True only while this thread runs the vein loop, so break events from the loop's own m_9280_
     * calls don't start nested searches.
     */
    private static final ThreadLocal<Boolean> IS_BREAKING_VEIN =
            ThreadLocal.withInitial(() -> false);

    private VeinbreakerEvents() {}

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (IS_BREAKING_VEIN.get()
                || event.isCanceled()
                || !(event.getLevel() instanceof ServerLevel level)
                || !(event.getPlayer() instanceof ServerPlayer player)
                || !player.m_6144_()) {
            return;
        }

        ItemStack pickaxe = player.m_21205_();
        BlockPos origin = event.getPos();
        BlockState originState = level.m_8055_(origin);
        if (!(pickaxe.m_41720_() instanceof PickaxeItem)
                || pickaxe.getEnchantmentLevel(ModEnchantments.VEINBREAKER.get()) <= 0
                || !originState.m_204336_(Tags.Blocks.ORES)) {
            return;
        }

        List<BlockPos> connectedOres = findConnectedOres(level, origin);
        // The origin is dropped since the event already breaks it. The rest are ordered by
        // m_123333_ to the origin, largest first. List.sort is stable, so equal distances keep the
        // search's discovery order.
        connectedOres.remove(origin);
        connectedOres.sort(Comparator.comparingInt((BlockPos pos) -> pos.m_123333_(origin)).reversed());

        IS_BREAKING_VEIN.set(true);
        try {
            for (BlockPos orePos : connectedOres) {
                // The tool is re-read for each ore because it may change during the loop. The loop
                // stops once it is no longer a Veinbreaker pickaxe or hasOnlyOneUseLeft holds.
                ItemStack currentTool = player.m_21205_();
                if (!(currentTool.m_41720_() instanceof PickaxeItem)
                        || currentTool.getEnchantmentLevel(ModEnchantments.VEINBREAKER.get()) <= 0
                        || hasOnlyOneUseLeft(currentTool)) {
                    break;
                }

                // Positions that no longer hold an ore since the search are skipped, and the loop
                // goes on to the next one.
                if (!level.m_8055_(orePos).m_204336_(Tags.Blocks.ORES)) {
                    continue;
                }
                player.f_8941_.m_9280_(orePos);
            }
        } finally {
            // Cleared in finally, so an exception can't leave the flag set and switch off
            // Veinbreaker for later breaks on this thread.
            IS_BREAKING_VEIN.remove();
        }
    }

    private static List<BlockPos> findConnectedOres(ServerLevel level, BlockPos origin) {
        Queue<BlockPos> pending = new ArrayDeque<>();
        Set<BlockPos> visited = new HashSet<>();
        List<BlockPos> ores = new ArrayList<>();
        BlockPos immutableOrigin = origin.m_7949_();

        pending.add(immutableOrigin);
        visited.add(immutableOrigin);

        // Non-ore positions are dequeued without expanding, so only ores touching by face, edge or
        // corner join the vein. The size check runs before each dequeue, capping the list at
        // MAX_ORES.
        while (!pending.isEmpty() && ores.size() < MAX_ORES) {
            BlockPos current = pending.remove();
            if (!level.m_8055_(current).m_204336_(Tags.Blocks.ORES)) {
                continue;
            }

            ores.add(current);
            for (int offsetX = -1; offsetX <= 1; offsetX++) {
                for (int offsetY = -1; offsetY <= 1; offsetY++) {
                    for (int offsetZ = -1; offsetZ <= 1; offsetZ++) {
                        if (offsetX == 0 && offsetY == 0 && offsetZ == 0) {
                            continue;
                        }

                        BlockPos neighbor = current.m_7918_(offsetX, offsetY, offsetZ);
                        // Neighbours outside the cube are dropped, and so are ones already seen,
                        // since visited.add returns false for a duplicate.
                        if (!isInsideSearchArea(origin, neighbor) || !visited.add(neighbor)) {
                            continue;
                        }
                        pending.add(neighbor);
                    }
                }
            }
        }

        return ores;
    }

    private static boolean isInsideSearchArea(BlockPos origin, BlockPos candidate) {
        return Math.abs(candidate.m_123341_() - origin.m_123341_()) <= MAX_DISTANCE
                && Math.abs(candidate.m_123342_() - origin.m_123342_()) <= MAX_DISTANCE
                && Math.abs(candidate.m_123343_() - origin.m_123343_()) <= MAX_DISTANCE;
    }

    private static boolean hasOnlyOneUseLeft(ItemStack stack) {
        // With m_41763_ true, 100 - 99 = 1 returns true and 100 - 98 = 2 returns false.
        return stack.m_41763_() && stack.m_41776_() - stack.m_41773_() <= 1;
    }
}
