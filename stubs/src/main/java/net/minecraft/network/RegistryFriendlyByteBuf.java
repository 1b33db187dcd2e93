// Stand-in for Minecraft's RegistryFriendlyByteBuf: a growable byte buffer with a read position,
// holding var-ints and length-prefixed UTF-8 strings.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Unlike Minecraft's class, which wraps a Netty buffer and a registry access, this stub takes no
 * constructor arguments and keeps its bytes in memory, and writeUtf and readUtf apply no maximum
 * string length, which Minecraft's enforces.
 */
public final class RegistryFriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private byte[] readable = new byte[0];
    private int readIndex;

    public void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            written.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        written.write(value);
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) {
                throw new IllegalStateException("VarInt too long");
            }
            byte next = readByte();
            value |= (next & 0x7F) << shift;
            if ((next & 0x80) == 0) {
                return value;
            }
        }
    }

    public void writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        written.writeBytes(bytes);
    }

    public String readUtf() {
        int length = readVarInt();
        refresh();
        if (length < 0 || readIndex + length > readable.length) {
            throw new IllegalStateException("String runs past the end of the buffer");
        }
        String value = new String(readable, readIndex, length, StandardCharsets.UTF_8);
        readIndex += length;
        return value;
    }

    private byte readByte() {
        refresh();
        if (readIndex >= readable.length) {
            throw new IllegalStateException("Read past the end of the buffer");
        }
        return readable[readIndex++];
    }

    private void refresh() {
        if (readable.length != written.size()) {
            readable = written.toByteArray();
        }
    }
}
