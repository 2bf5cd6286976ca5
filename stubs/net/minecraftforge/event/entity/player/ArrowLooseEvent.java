// Stand-in for Forge's ArrowLooseEvent, written for this mod: posted when a player looses a shot.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class ArrowLooseEvent extends Event {
    private final Player player;
    private final ItemStack bow;
    private final Level level;

    public ArrowLooseEvent(Player player, ItemStack bow, Level level) {
        this.player = player;
        this.bow = bow;
        this.level = level;
    }

    public Player getEntity() {
        return player;
    }

    public ItemStack getBow() {
        return bow;
    }

    public Level getLevel() {
        return level;
    }
}
