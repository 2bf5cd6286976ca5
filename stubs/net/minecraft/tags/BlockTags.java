// Stand-in for Minecraft's BlockTags, written for this mod: the logs and pickaxe-mineable tags.
package net.minecraft.tags;

import net.minecraft.world.level.block.state.BlockState;

public final class BlockTags {
    public static final TagKey<BlockState> f_13106_ = new TagKey<>("minecraft:logs");
    public static final TagKey<BlockState> f_144282_ = new TagKey<>("minecraft:mineable/pickaxe");

    private BlockTags() {
    }
}
