/*
 * Defines a payload with no fields that signals only through its type id, so nothing is written to
 * the buffer.
 */
package org.bralenor.mod.network.payloads;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record DashPayload() implements CustomPacketPayload {
    public static final Type<DashPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("statsurge", "dash"));
    /**
     * StreamCodec.unit encodes zero bytes and always decodes to this one instance.
     */
    public static final StreamCodec<ByteBuf, DashPayload> STREAM_CODEC = StreamCodec.unit(new DashPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
