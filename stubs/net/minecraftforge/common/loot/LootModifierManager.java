// Stand-in for Forge's LootModifierManager, written for this mod: reads
// data/forge/loot_modifiers/global_loot_modifiers.json, then each entry's data file, and decodes it
// with the serializer codec registered under its "type".
package net.minecraftforge.common.loot;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class LootModifierManager {
    private static final Map<ResourceLocation, IGlobalLootModifier> MODIFIERS = new LinkedHashMap<>();

    private LootModifierManager() {
    }

    public static Map<ResourceLocation, IGlobalLootModifier> getAllLootMods() {
        return Collections.unmodifiableMap(MODIFIERS);
    }

    /**
     * Reads one global_loot_modifiers.json from the class loader, once, and ignores any replace
     * flag, whereas Forge merges that file across all data packs on each data reload.
     */
    public static void load(ClassLoader loader) {
        JsonObject global = read(loader, "data/forge/loot_modifiers/global_loot_modifiers.json");
        for (var entry : global.getAsJsonArray("entries")) {
            ResourceLocation id = ResourceLocation.parse(entry.getAsString());
            JsonObject json = read(loader, "data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json");
            ResourceLocation type = ResourceLocation.parse(json.get("type").getAsString());
            Codec<? extends IGlobalLootModifier> codec =
                    ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(type);
            if (codec == null) {
                throw new IllegalStateException("No loot modifier serializer " + type + " for " + id);
            }
            MODIFIERS.put(id, codec.parse(json));
        }
    }

    private static JsonObject read(ClassLoader loader, String path) {
        try (InputStream stream = loader.getResourceAsStream(path)) {
            if (stream == null) {
                throw new IllegalStateException("Missing data file " + path);
            }
            return JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException exception) {
            throw new IllegalStateException(exception);
        }
    }
}
