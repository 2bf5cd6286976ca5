/*
 * Rewrites the drops of a broken block into their smelting results when the breaking tool carries
 * MOLTEN_TOUCH. doApply reads the tool and the block state from the loot context. It leaves the
 * list untouched unless both are present, the block passes the Tags.Blocks.ORES check and the
 * enchantment level is positive. Otherwise each drop that has a non-empty smelting result is
 * replaced in place, and one particle burst and one sound follow if at least one drop changed.
 * CODEC and codec() tie the modifier to the serializer registered in ModLootModifiers.
 */
package com.syvetra.notenoughenchantments.loot;

import com.syvetra.notenoughenchantments.registry.ModEnchantments;
import com.syvetra.notenoughenchantments.registry.ModLootModifiers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Optional;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

public final class MoltenTouchLootModifier extends LootModifier {

    /**
     * Only the loot conditions are serialized: codecStart builds them and apply hands them to the
     * constructor, so a data file for this modifier carries no other fields.
     */
    public static final Codec<MoltenTouchLootModifier> CODEC =
            RecordCodecBuilder.create(instance -> codecStart(instance)
                    .apply(instance, MoltenTouchLootModifier::new));

    public MoltenTouchLootModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    protected @NotNull ObjectArrayList<ItemStack> doApply(
            ObjectArrayList<ItemStack> generatedLoot,
            LootContext context
    ) {
        ItemStack tool = context.m_78953_(LootContextParams.f_81463_);
        BlockState minedBlock = context.m_78953_(LootContextParams.f_81461_);

        // Either context value can be absent, so both are null-checked before the block is tested
        // against the ores tag; any failed check returns the loot unchanged.
        if (tool == null || minedBlock == null || !minedBlock.m_204336_(Tags.Blocks.ORES)) {
            return generatedLoot;
        }
        if (tool.getEnchantmentLevel(ModEnchantments.MOLTEN_TOUCH.get()) <= 0) {
            return generatedLoot;
        }

        boolean smeltedAnyDrop = false;
        // An indexed loop is used because entries are overwritten with set; the list's size never
        // changes, so every index stays valid.
        for (int index = 0; index < generatedLoot.size(); index++) {
            ItemStack originalDrop = generatedLoot.get(index);
            // A fresh SimpleContainer holding only this drop is the recipe input; a drop with no
            // smelting recipe keeps its original stack.
            Optional<SmeltingRecipe> recipe =
                    context.m_78952_().m_7465_().m_44015_(
                            RecipeType.f_44108_,
                            new SimpleContainer(originalDrop),
                            context.m_78952_()
                    );

            if (recipe.isEmpty()) {
                continue;
            }

            // The result comes from m_8043_ with the level's m_9598_, and a result that is
            // m_41619_ is skipped like a missing recipe. For a drop of 3 whose recipe yields 1,
            // the replacement below gets 3 × 1 = 3.
            ItemStack recipeResult = recipe.get().m_8043_(context.m_78952_().m_9598_());
            if (recipeResult.m_41619_()) {
                continue;
            }

            // Each dropped item is smelted, so the result is scaled by the drop's stack size.
            generatedLoot.set(index, recipeResult.m_255036_(
                    originalDrop.m_41613_() * recipeResult.m_41613_()
            ));
            smeltedAnyDrop = true;
        }
        // The effects fire once per call, not once per smelted drop.
        if (smeltedAnyDrop) {
            playSmeltingEffects(context);
        }
        return generatedLoot;
    }

    private static void playSmeltingEffects(LootContext context) {
        // The effects are placed at the context's origin; without one they are skipped, which
        // leaves the smelted loot unaffected.
        Vec3 origin = context.m_78953_(LootContextParams.f_81460_);
        if (origin == null) {
            return;
        }
        context.m_78952_().m_8767_(
                ParticleTypes.f_123744_,
                origin.f_82479_, origin.f_82480_ + 0.15D, origin.f_82481_,
                12, 0.3D, 0.2D, 0.3D, 0.025D
        );
        context.m_78952_().m_6263_(
                null,
                origin.f_82479_, origin.f_82480_, origin.f_82481_,
                SoundEvents.f_11715_,
                SoundSource.BLOCKS,
                0.8F,
                1.15F
        );
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        // Returns the registered codec rather than CODEC directly; get() here needs
        // ModLootModifiers.register to have run.
        return ModLootModifiers.MOLTEN_TOUCH.get();
    }
}
