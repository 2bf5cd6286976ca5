// Stand-in for Minecraft's Packet, written for this mod: something sent on a connection.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
