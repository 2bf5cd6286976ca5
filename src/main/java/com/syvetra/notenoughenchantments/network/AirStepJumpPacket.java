/*
 * Carries a client's requested horizontal velocity for an Air Step jump to the server, which
 * applies the jump itself. ModNetworking registers encode, decode and handle, and the two doubles
 * travel as X then Z. handle defers its work to the server thread and re-checks eligibility
 * through AirStepEvents.canUseAirStep. It then clamps the client's values, marks the player's
 * persistent data with AIR_STEP_USED_TAG and sets the motion with the fixed JUMP_VELOCITY as the
 * vertical part. Finally it sends that motion back to the player and plays particles and a sound.
 */
package com.syvetra.notenoughenchantments.network;

import com.syvetra.notenoughenchantments.event.AirStepEvents;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.NetworkEvent;

public final class AirStepJumpPacket {

    /**
     * This is the vertical component of every accepted jump; the client cannot change it because
     * only X and Z are sent.
     */
    public static final double JUMP_VELOCITY = 0.5D;
    /**
     * This bounds the length of the horizontal vector, not each axis separately.
     */
    private static final double MAX_HORIZONTAL_SPEED = 1.5D;

    private final double horizontalX;
    private final double horizontalZ;

    public AirStepJumpPacket(double horizontalX, double horizontalZ) {
        this.horizontalX = horizontalX;
        this.horizontalZ = horizontalZ;
    }

    public static void encode(AirStepJumpPacket packet, FriendlyByteBuf buffer) {
        buffer.writeDouble(packet.horizontalX);
        buffer.writeDouble(packet.horizontalZ);
    }

    public static AirStepJumpPacket decode(FriendlyByteBuf buffer) {
        // Java evaluates arguments left to right, so the first double read becomes horizontalX,
        // which matches the write order in encode.
        return new AirStepJumpPacket(buffer.readDouble(), buffer.readDouble());
    }

    public static void handle(AirStepJumpPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The lambda runs later on the main server thread, so player state is changed only there;
        // getSender gives the player whose client sent the packet.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null || !AirStepEvents.canUseAirStep(player)) {
                return;
            }

            double[] horizontalVelocity = sanitizeHorizontalVelocity(packet.horizontalX, packet.horizontalZ);

            player.getPersistentData().m_128379_(AirStepEvents.AIR_STEP_USED_TAG, true);
            player.m_20334_(horizontalVelocity[0], JUMP_VELOCITY, horizontalVelocity[1]);
            player.f_19789_ = 0.0F;
            player.f_19812_ = true;
            // The motion packet goes over this player's own connection, so the client adopts the
            // clamped server-side velocity instead of the one it asked for.
            player.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(player));
            playAirStepEffects(player);
        });
        // The packet is marked handled right after queueing, so this happens even when the queued
        // work later returns early.
        context.setPacketHandled(true);
    }

    // Client-sent values are untrusted: non-finite input is dropped and the speed is clamped, keeping the direction.
    private static double[] sanitizeHorizontalVelocity(double horizontalX, double horizontalZ) {
        // NaN and infinities fail isFinite; such input gives no horizontal push at all rather than
        // being clamped.
        if (!Double.isFinite(horizontalX) || !Double.isFinite(horizontalZ)) {
            return new double[] {0.0D, 0.0D};
        }

        double speedSquared = horizontalX * horizontalX + horizontalZ * horizontalZ;
        double maximumSpeedSquared = MAX_HORIZONTAL_SPEED * MAX_HORIZONTAL_SPEED;
        if (speedSquared <= maximumSpeedSquared) {
            return new double[] {horizontalX, horizontalZ};
        }

        // Scaling both axes by one factor keeps the direction. Input (3, 4) has speed 5, so the
        // scale is 0.3 and the result is (0.9, 1.2), with length 1.5. Input of exactly length 1.5
        // was already returned unchanged above.
        double scale = MAX_HORIZONTAL_SPEED / Math.sqrt(speedSquared);
        return new double[] {horizontalX * scale, horizontalZ * scale};
    }

    private static void playAirStepEffects(ServerPlayer player) {
        // Both particle bursts share this height, 0.15 above the player's m_20186_ value; the
        // sound uses the unraised position.
        double effectY = player.m_20186_() + 0.15D;
        player.m_284548_().m_8767_(
                ParticleTypes.f_123796_,
                player.m_20185_(),
                effectY,
                player.m_20189_(),
                18,
                0.35D,
                0.08D,
                0.35D,
                0.08D
        );
        player.m_284548_().m_8767_(
                ParticleTypes.f_123759_,
                player.m_20185_(),
                effectY,
                player.m_20189_(),
                8,
                0.25D,
                0.05D,
                0.25D,
                0.04D
        );
        player.m_284548_().m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                SoundEvents.f_11893_,
                SoundSource.PLAYERS,
                0.7F,
                1.35F
        );
    }
}
