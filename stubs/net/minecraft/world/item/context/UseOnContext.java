// Stand-in for Minecraft's UseOnContext, written for this mod: who used an item on which block; the
// stand-in's tilling reads none of it.
package net.minecraft.world.item.context;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hitResult) {
    }
}
