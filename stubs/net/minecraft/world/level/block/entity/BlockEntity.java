// Stand-in for Minecraft's BlockEntity, written for this mod: marks a block that holds data.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;

public class BlockEntity {
    public final BlockPos pos;

    public BlockEntity(BlockPos pos) {
        this.pos = pos;
    }
}
