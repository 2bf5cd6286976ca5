// Stand-in for Forge's registry, written for this mod: ids to values, filled during RegisterEvent.
package net.minecraftforge.registries;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<T> {
    private final String name;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public ForgeRegistry(String name) {
        this.name = name;
    }

    public void register(ResourceLocation id, T value) {
        if (entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate " + name + " id " + id);
        }
    }

    public T getValue(ResourceLocation id) {
        return entries.get(id);
    }

    /**
     * Forge gives a Set of ResourceKey entries; this stub gives a read-only ResourceLocation map.
     */
    public Map<ResourceLocation, T> getEntries() {
        return Collections.unmodifiableMap(entries);
    }

    @Override
    public String toString() {
        return name;
    }
}
