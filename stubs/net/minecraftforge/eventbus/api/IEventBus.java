// Stand-in for Forge's IEventBus, written for this mod.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, any other object its instance ones. */
    void register(Object target);

    /** Calls the matching handlers by priority and says whether the event ended canceled. */
    boolean post(Event event);
}
