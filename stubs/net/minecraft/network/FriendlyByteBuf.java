// Stand-in for Minecraft's FriendlyByteBuf, written for this mod: bytes written, then read in order.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);
    private int readerIndex;

    public FriendlyByteBuf writeDouble(double value) {
        bytes.putDouble(value);
        return this;
    }

    public double readDouble() {
        if (readerIndex + Double.BYTES > bytes.position()) {
            throw new IndexOutOfBoundsException("Read past the written bytes");
        }
        double value = bytes.getDouble(readerIndex);
        readerIndex += Double.BYTES;
        return value;
    }
}
