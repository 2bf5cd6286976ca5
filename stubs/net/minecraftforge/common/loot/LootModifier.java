// Stand-in for Forge's LootModifier, written for this mod: doApply runs only when every condition
// holds; codecStart reads the "conditions" array.
package net.minecraftforge.common.loot;

import com.google.gson.JsonParseException;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootModifier implements IGlobalLootModifier {
    protected final LootItemCondition[] conditions;

    protected LootModifier(LootItemCondition[] conditions) {
        this.conditions = conditions;
    }

    /**
     * The instance argument goes unused here, while Forge builds the conditions field through it
     * with a loot condition codec; this builder reads the raw JSON object.
     */
    protected static <T extends LootModifier> RecordCodecBuilder<T, LootItemCondition[]> codecStart(
            RecordCodecBuilder.Instance<T> instance) {
        return new RecordCodecBuilder<>(json -> {
            if (!json.has("conditions") || !json.get("conditions").isJsonArray()) {
                throw new JsonParseException("A loot modifier needs a conditions array");
            }
            if (!json.getAsJsonArray("conditions").isEmpty()) {
                // The stand-in holds no vanilla loot condition types to decode them with.
                throw new JsonParseException("Unknown loot condition: " + json.get("conditions"));
            }
            return new LootItemCondition[0];
        });
    }

    @Override
    public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        for (LootItemCondition condition : conditions) {
            if (!condition.test(context)) {
                return generatedLoot;
            }
        }
        return doApply(generatedLoot, context);
    }

    protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}
