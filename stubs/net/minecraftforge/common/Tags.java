// Stand-in for Forge's Tags, written for this mod: only the ores tag it reads.
package net.minecraftforge.common;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public final class Tags {
    private Tags() {
    }

    public static final class Blocks {
        public static final TagKey<BlockState> ORES = new TagKey<>("forge:ores");

        private Blocks() {
        }
    }
}
