// Stand-in for the game class of this name (stubs/ is no real game): only what the mod calls.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public final class ByteBufCodecs {
    private static final int MAX_STRING_CHARS = 32767;
    private static final int MAX_STRING_BYTES = MAX_STRING_CHARS * 3;

    private ByteBufCodecs() {
    }

    /** A 4-byte big-endian int. */
    public static final StreamCodec<ByteBuf, Integer> INT = new StreamCodec<>() {
        @Override
        public Integer decode(ByteBuf buf) {
            return buf.readInt();
        }

        @Override
        public void encode(ByteBuf buf, Integer value) {
            buf.writeInt(value);
        }
    };

    /** One byte, 0 or 1. */
    public static final StreamCodec<ByteBuf, Boolean> BOOL = new StreamCodec<>() {
        @Override
        public Boolean decode(ByteBuf buf) {
            return buf.readBoolean();
        }

        @Override
        public void encode(ByteBuf buf, Boolean value) {
            buf.writeBoolean(value);
        }
    };

    /** A VarInt byte length, then that many UTF-8 bytes; at most 32767 chars. */
    public static final StreamCodec<ByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
        @Override
        public String decode(ByteBuf buf) {
            int length = readVarInt(buf);
            if (length < 0 || length > MAX_STRING_BYTES) {
                // The game throws netty's DecoderException for these length checks, while this
                // stub throws IllegalStateException.
                throw new IllegalStateException("String byte length " + length + " out of range 0.." + MAX_STRING_BYTES);
            }
            if (length > buf.readableBytes()) {
                throw new IllegalStateException("String byte length " + length + " exceeds the "
                        + buf.readableBytes() + " readable bytes");
            }
            byte[] bytes = new byte[length];
            buf.readBytes(bytes);
            String value = new String(bytes, StandardCharsets.UTF_8);
            if (value.length() > MAX_STRING_CHARS) {
                throw new IllegalStateException("String of " + value.length() + " chars is longer than " + MAX_STRING_CHARS);
            }
            return value;
        }

        @Override
        public void encode(ByteBuf buf, String value) {
            if (value.length() > MAX_STRING_CHARS) {
                // The game reports this as netty's EncoderException rather than
                // IllegalArgumentException.
                throw new IllegalArgumentException("String of " + value.length() + " chars is longer than " + MAX_STRING_CHARS);
            }
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            writeVarInt(buf, bytes.length);
            buf.writeBytes(bytes);
        }
    };

    /** 7 bits per byte, low bits first; the high bit marks that another byte follows. */
    private static void writeVarInt(ByteBuf buf, int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
    }

    private static int readVarInt(ByteBuf buf) {
        int result = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = buf.readByte();
            result |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IllegalStateException("VarInt longer than 5 bytes");
    }
}
