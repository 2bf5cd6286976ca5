/*
 * Extends hoe tilling to a 3x3 square when the hoe carries Harvesting. On a server-side right
 * click on any face but the bottom, each of the nine positions must pass both permission checks.
 * It is then converted to its HOE_TILL modified state and written back, costing one durability
 * point per changed block. If at least one block changed, a sound plays once at the origin and the
 * event is cancelled with SUCCESS, so the ordinary single-block use does not also run.
 */
package com.syvetra.notenoughenchantments.event;

import com.syvetra.notenoughenchantments.registry.ModEnchantments;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles Harvesting by tilling a 3x3 area when the player uses an enchanted hoe.
 */
@Mod.EventBusSubscriber(modid = "not_enough_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class HarvestingEvents {
    private HarvestingEvents() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRightClickBlock(final PlayerInteractEvent.RightClickBlock event) {
        final Player player = event.getEntity();
        final ItemStack tool = event.getItemStack();
        // At LOWEST priority, an event already cancelled by another handler is left alone.
        if (event.isCanceled() || !(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        // Bottom-face clicks, non-hoe items and hoes without Harvesting fall through to normal
        // handling untouched.
        if (event.getFace() == Direction.DOWN
            || !(tool.m_41720_() instanceof HoeItem)
            || tool.getEnchantmentLevel(ModEnchantments.HARVESTING.get()) <= 0) {
            return;
        }

        final BlockPos origin = event.getPos();
        final List<BlockPos> area = createThreeByThreeArea(origin);
        // Stays 0 when nothing changed, and in that case the event is not cancelled.
        int modifiedBlocks = 0;

        for (final BlockPos pos : area) {
            // The m_41619_ check runs for every position because durability is spent inside this
            // loop. A position failing either permission check is skipped on its own.
            if (tool.m_41619_() || !level.m_7966_(player, pos) || !player.m_36204_(pos, Direction.UP, tool)) {
                continue;
            }

            // Each position gets its own context aimed at its centre from above, so every block is
            // judged as a top-face till, whatever face was clicked.
            final UseOnContext useOnContext = new UseOnContext(
                    player,
                    event.getHand(),
                    new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false)
            );

            final BlockState original = level.m_8055_(pos);
            final BlockState tilled = original.getToolModifiedState(useOnContext, ToolActions.HOE_TILL, false);
            // Null means the block has no till result, and an identical state means nothing would
            // change. Neither case costs durability.
            if (tilled == null || tilled == original) {
                continue;
            }

            level.m_7731_(pos, tilled, 11);
            level.m_220407_(GameEvent.f_157792_, pos, GameEvent.Context.m_223719_(player, tilled));
            modifiedBlocks++;
            // One point per tilled block, so a full square costs 9. If the stack breaks, the
            // callback passes the event's hand to m_21190_.
            tool.m_41622_(1, player, user -> user.m_21190_(event.getHand()));
        }

        if (modifiedBlocks <= 0) {
            return;
        }

        // One sound for the whole area, not one per block.
        level.m_5594_(null, origin, SoundEvents.f_11955_, SoundSource.BLOCKS, 1.0F, 1.0F);
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);
    }

    /**
     * Returns nine positions at the origin's height. The origin comes first, then the eight
     * neighbours from (-1,-1) to (1,1), so the clicked block is tilled before durability can run
     * out on the neighbours.
     */
    private static List<BlockPos> createThreeByThreeArea(final BlockPos origin) {
        final List<BlockPos> positions = new ArrayList<>(9);
        positions.add(origin.m_7949_());
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                if (x == 0 && z == 0) {
                    continue;
                }
                positions.add(origin.m_7918_(x, 0, z));
            }
        }
        return positions;
    }
}
