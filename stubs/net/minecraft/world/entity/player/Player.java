// Stand-in for Minecraft's Player, written for this mod: abilities and the fishing hook.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    public FishingHook f_36083_;

    public Player(Level level) {
        super(null, level);
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public boolean m_36204_(BlockPos pos, Direction face, ItemStack stack) {
        // Ignores its arguments, whereas Minecraft also honours the stack's adventure-mode place
        // tag.
        return abilities.mayBuild;
    }
}
