/*
 * Gives a one-time boost on the tick a player with a Tailwind elytra enters the m_21255_ state. A
 * persistent WAS_FLYING_TAG stores the previous tick's state. It is removed on every tick where
 * the state is false and set on the first true tick, so the boost fires once per start rather than
 * every tick. The boost adds the normalised look direction scaled by 0.15 plus 0.2 per level, plus
 * an extra upward 0.25 plus 0.15 per level. A sound, a cosmetic firework rocket behind the player
 * and a burst of particles follow.
 */
package com.syvetra.notenoughenchantments.event;

import com.syvetra.notenoughenchantments.registry.ModEnchantments;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles Tailwind by adding a forward boost when an elytra-enabled player starts gliding.
 */
@Mod.EventBusSubscriber(modid = "not_enough_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class TailwindEvents {
    /**
     * Present only while the previous END tick on a ServerLevel found m_21255_ true.
     */
    private static final String WAS_FLYING_TAG = "not_enough_enchantments:tailwind_was_flying";
    private static final double BASE_BOOST = 0.15D;
    private static final double BOOST_PER_LEVEL = 0.2D;
    private static final double BASE_VERTICAL_BOOST = 0.25D;
    private static final double VERTICAL_BOOST_PER_LEVEL = 0.15D;
    private TailwindEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(final TickEvent.PlayerTickEvent event) {
        final Player player = event.player;
        if (event.phase != TickEvent.Phase.END || !(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        final var persistentData = player.getPersistentData();
        final boolean isFlying = player.m_21255_();
        final boolean wasFlying = persistentData.m_128471_(WAS_FLYING_TAG);

        // Removing the flag on every non-flying tick re-arms the boost for the next start.
        if (!isFlying) {
            persistentData.m_128473_(WAS_FLYING_TAG);
            return;
        }

        // Ticks after the first one of the same flight stop here.
        if (wasFlying) {
            return;
        }

        // Set before the elytra and enchantment checks. A flight begun without Tailwind is still
        // marked, so swapping chest items mid-flight gives no boost until the next start.
        persistentData.m_128379_(WAS_FLYING_TAG, true);

        final ItemStack chestStack = player.m_6844_(EquipmentSlot.CHEST);
        final int tailwindLevel = chestStack.getEnchantmentLevel(ModEnchantments.TAILWIND.get());
        if (!(chestStack.m_41720_() instanceof ElytraItem) || tailwindLevel <= 0) {
            return;
        }

        final Vec3 lookDirection = player.m_20154_().m_82541_();
        // Example: level 2 gives 0.15 + 0.2 x 2 = 0.55 along the look direction and 0.25 + 0.15 x
        // 2 = 0.55 extra upward, on top of the look direction's own y share.
        final double forwardSpeed = BASE_BOOST + BOOST_PER_LEVEL * tailwindLevel;
        final double upwardSpeed = BASE_VERTICAL_BOOST + (VERTICAL_BOOST_PER_LEVEL * tailwindLevel);
        final Vec3 boost = lookDirection.m_82490_(forwardSpeed);
        // Added to the current motion rather than replacing it.
        player.m_20256_(player.m_20184_().m_82520_(boost.f_82479_, boost.f_82480_ + upwardSpeed, boost.f_82481_));
        player.f_19864_ = true;

        level.m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                SoundEvents.f_11893_,
                SoundSource.PLAYERS,
                0.8F,
                1.25F
        );

        spawnTailwindFirework(level, player, lookDirection);

        // Half of m_20206_ above m_20182_, moved 0.6 back along the look direction.
        final Vec3 behind = player.m_20182_()
                .m_82520_(0.0D, player.m_20206_() * 0.5D, 0.0D)
                .m_82546_(lookDirection.m_82490_(0.6D));
        // The count grows by 2 per level, so level 2 gives 14.
        level.m_8767_(
                ParticleTypes.f_123796_,
                behind.f_82479_,
                behind.f_82480_,
                behind.f_82481_,
            10 + tailwindLevel * 2,
                0.25D,
                0.2D,
                0.25D,
                0.025D
        );
    }

    /**
     * Spawns a player-owned rocket from a new f_42688_ stack at 35% of m_20206_ and 0.4 behind the
     * player on x and z only. The look direction's y is ignored for placement.
     */
    private static void spawnTailwindFirework(final ServerLevel level, final Player player, final Vec3 lookDirection) {
        final FireworkRocketEntity firework = new FireworkRocketEntity(
                level,
            player,
            player.m_20185_() - lookDirection.f_82479_ * 0.4D,
            player.m_20186_() + player.m_20206_() * 0.35D,
            player.m_20189_() - lookDirection.f_82481_ * 0.4D,
                new ItemStack(Items.f_42688_)
            );

            // Push visible firework VFX straight upwards while enchantment boost handles player travel.
            firework.m_20334_(0.0D, 0.25D, 0.0D);
        level.m_7967_(firework);
    }
}
