/*
 * Defines the mod's network channel, registers the Air Step jump packet on it and gives client
 * code one call to send that packet to the server.
 */
package com.syvetra.notenoughenchantments.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetworking {

    /**
     * Both sides accept only this exact string, so a peer whose channel reports any other version
     * fails the check.
     */
    private static final String PROTOCOL_VERSION = "2";
    public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder.named(
                    ResourceLocation.fromNamespaceAndPath("not_enough_enchantments", "main")
            )
            .networkProtocolVersion(() -> PROTOCOL_VERSION)
            .clientAcceptedVersions(version -> PROTOCOL_VERSION.equals(version))
            .serverAcceptedVersions(version -> PROTOCOL_VERSION.equals(version))
            .simpleChannel();

    private ModNetworking() {
    }

    public static void register() {
        // Id 0 must map to the same packet class on client and server, and this has to run before
        // any sendAirStepJump.
        CHANNEL.registerMessage(
                0,
                AirStepJumpPacket.class,
                AirStepJumpPacket::encode,
                AirStepJumpPacket::decode,
                AirStepJumpPacket::handle
        );
    }

    public static void sendAirStepJump(double horizontalX, double horizontalZ) {
        CHANNEL.sendToServer(new AirStepJumpPacket(horizontalX, horizontalZ));
    }
}
