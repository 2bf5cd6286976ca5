/*
 * Declares the mod's thirteen enchantments in one DeferredRegister under the
 * not_enough_enchantments namespace. Each field holds a supplier that constructs its enchantment
 * only when Forge fires the registration event. That happens only after register(modEventBus) has
 * attached the register to the mod bus. Other code reaches an enchantment through its
 * RegistryObject, as MoltenTouchLootModifier does with MOLTEN_TOUCH.get().
 */
package com.syvetra.notenoughenchantments.registry;

import com.syvetra.notenoughenchantments.enchantment.AirStepEnchantment;
import com.syvetra.notenoughenchantments.enchantment.BlastshotEnchantment;
import com.syvetra.notenoughenchantments.enchantment.HarvestingEnchantment;
import com.syvetra.notenoughenchantments.enchantment.LifestealEnchantment;
import com.syvetra.notenoughenchantments.enchantment.MoltenTouchEnchantment;
import com.syvetra.notenoughenchantments.enchantment.RepulsionEnchantment;
import com.syvetra.notenoughenchantments.enchantment.SkyhookEnchantment;
import com.syvetra.notenoughenchantments.enchantment.TailwindEnchantment;
import com.syvetra.notenoughenchantments.enchantment.ThunderstrikeEnchantment;
import com.syvetra.notenoughenchantments.enchantment.TimberEnchantment;
import com.syvetra.notenoughenchantments.enchantment.TunnelBoreEnchantment;
import com.syvetra.notenoughenchantments.enchantment.TwinshotEnchantment;
import com.syvetra.notenoughenchantments.enchantment.VeinbreakerEnchantment;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEnchantments {

    /**
     * This must be initialized before the entries below, since static initializers run in textual
     * order and each register call uses it.
     */
    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "not_enough_enchantments");

    /**
     * The first argument is the registry path, so the full id is not_enough_enchantments:air_step.
     * The constructor reference defers creation, so no enchantment object exists when the class
     * loads.
     */
    public static final RegistryObject<Enchantment> AIR_STEP =
            ENCHANTMENTS.register("air_step", AirStepEnchantment::new);

    /**
     * MoltenTouchLootModifier reads this at loot time; its get() call relies on registration
     * having completed.
     */
    public static final RegistryObject<Enchantment> MOLTEN_TOUCH =
            ENCHANTMENTS.register("molten_touch", MoltenTouchEnchantment::new);

    public static final RegistryObject<Enchantment> TIMBER =
            ENCHANTMENTS.register("timber", TimberEnchantment::new);

    public static final RegistryObject<Enchantment> VEINBREAKER =
            ENCHANTMENTS.register("veinbreaker", VeinbreakerEnchantment::new);

    public static final RegistryObject<Enchantment> TUNNEL_BORE =
            ENCHANTMENTS.register("tunnel_bore", TunnelBoreEnchantment::new);

    public static final RegistryObject<Enchantment> LIFESTEAL =
            ENCHANTMENTS.register("lifesteal", LifestealEnchantment::new);

    public static final RegistryObject<Enchantment> TWINSHOT =
            ENCHANTMENTS.register("twinshot", TwinshotEnchantment::new);

    public static final RegistryObject<Enchantment> BLASTSHOT =
            ENCHANTMENTS.register("blastshot", BlastshotEnchantment::new);

    public static final RegistryObject<Enchantment> REPULSION =
            ENCHANTMENTS.register("repulsion", RepulsionEnchantment::new);

    public static final RegistryObject<Enchantment> SKYHOOK =
            ENCHANTMENTS.register("skyhook", SkyhookEnchantment::new);

    public static final RegistryObject<Enchantment> TAILWIND =
            ENCHANTMENTS.register("tailwind", TailwindEnchantment::new);

    public static final RegistryObject<Enchantment> THUNDERSTRIKE =
            ENCHANTMENTS.register("thunderstrike", ThunderstrikeEnchantment::new);

    public static final RegistryObject<Enchantment> HARVESTING =
            ENCHANTMENTS.register("harvesting", HarvestingEnchantment::new);

    /**
     * The class holds only static state and is never instantiated.
     */
    private ModEnchantments() {
    }

    /**
     * If this is never called, none of the thirteen entries is registered and get() on any of them
     * fails.
     */
    public static void register(IEventBus modEventBus) {
        ENCHANTMENTS.register(modEventBus);
    }
}
