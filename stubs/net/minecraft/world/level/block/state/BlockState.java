// Stand-in for Minecraft's BlockState, written for this mod: a block with its tags, destroy speed,
// drops, tilled form and whether it holds a block entity, set by the host and its tests.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class BlockState {
    public static final BlockState AIR = new BlockState("air");

    private final String name;
    private final Set<TagKey<BlockState>> tags;
    /** Negative when the block can't be broken. */
    public float destroySpeed = 1.0F;
    public boolean hasBlockEntity;
    /** What a hoe tills this block into, or null. */
    public BlockState tilled;
    public final List<ItemStack> drops = new ArrayList<>();

    @SafeVarargs
    public BlockState(String name, TagKey<BlockState>... tags) {
        this.name = name;
        this.tags = Set.of(tags);
    }

    public boolean m_204336_(TagKey<BlockState> tag) {
        return tags.contains(tag);
    }

    public float m_60800_(Level level, BlockPos pos) {
        return destroySpeed;
    }

    public BlockState getToolModifiedState(UseOnContext context, ToolAction action, boolean simulate) {
        return action == ToolActions.HOE_TILL ? tilled : null;
    }

    @Override
    public String toString() {
        return name;
    }
}
