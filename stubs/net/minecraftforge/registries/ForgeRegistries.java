// Stand-in for Forge's ForgeRegistries, written for this mod: only the two registries it fills.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public final class ForgeRegistries {
    public static final ForgeRegistry<Enchantment> ENCHANTMENTS = new ForgeRegistry<>("enchantment");

    public static final class Keys {
        public static final ForgeRegistry<Codec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
                new ForgeRegistry<>("global_loot_modifier_serializers");

        private Keys() {
        }
    }

    /** In the order the loader posts their RegisterEvents. */
    public static final List<ForgeRegistry<?>> ALL = List.of(ENCHANTMENTS, Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);

    private ForgeRegistries() {
    }
}
