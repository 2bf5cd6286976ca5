// Stand-in for Minecraft's ServerPlayerGameMode, written for this mod: a player breaking a block,
// with Forge's break event and global loot modifiers.
package net.minecraft.server.level;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /**
     * Posts BreakEvent; unless canceled, runs the block's drops through the loot modifiers, records
     * them on the level, sets the block to air and wears a damageable main-hand item by one.
     */
    public boolean m_9280_(BlockPos pos) {
        ServerLevel level = player.m_284548_();
        BlockState state = level.m_8055_(pos);
        if (state == BlockState.AIR
                || MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, player))) {
            return false;
        }
        ItemStack tool = player.m_21205_();
        ObjectArrayList<ItemStack> drops = new ObjectArrayList<>();
        for (ItemStack drop : state.drops) {
            drops.add(drop.m_255036_(drop.m_41613_()));
        }
        LootContext context = new LootContext(level, Map.of(
                LootContextParams.f_81460_, Vec3.m_82512_(pos),
                LootContextParams.f_81461_, state,
                LootContextParams.f_81463_, tool));
        for (IGlobalLootModifier modifier : LootModifierManager.getAllLootMods().values()) {
            drops = modifier.apply(drops, context);
        }
        for (ItemStack drop : drops) {
            level.drops.add(new Level.Drop(pos, drop));
        }
        level.m_7731_(pos, BlockState.AIR, 3);
        if (tool.m_41763_()) {
            tool.m_41622_(1, player, user -> user.m_21190_(InteractionHand.MAIN_HAND));
        }
        return true;
    }
}
