/*
 * Registers the codec that lets global loot modifier data load a MoltenTouchLootModifier, under
 * the id not_enough_enchantments:molten_touch.
 */
package com.syvetra.notenoughenchantments.registry;

import com.syvetra.notenoughenchantments.loot.MoltenTouchLootModifier;
import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModLootModifiers {

    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "not_enough_enchantments");

    /**
     * The supplier returns the existing static CODEC, so this entry and
     * MoltenTouchLootModifier.codec() yield the same codec object.
     */
    public static final RegistryObject<Codec<MoltenTouchLootModifier>> MOLTEN_TOUCH = LOOT_MODIFIERS.register(
            "molten_touch",
            () -> MoltenTouchLootModifier.CODEC
    );

    private ModLootModifiers() {
    }

    /**
     * Until this runs on the mod bus, MOLTEN_TOUCH.get(), and with it the modifier's codec(),
     * cannot resolve.
     */
    public static void register(IEventBus modEventBus) {
        LOOT_MODIFIERS.register(modEventBus);
    }
}
