/*
 * Wraps a single on/off flag in a custom payload, using a hand-written codec that puts the flag on
 * the wire as one boolean byte.
 */
package org.bralenor.mod.network.payloads;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ForceFieldPayload(boolean active) implements CustomPacketPayload {
    public static final Type<ForceFieldPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("statsurge", "force_field"));

    /**
     * Encode and decode must stay symmetric, since each writes or reads exactly one boolean.
     * Adding a field means changing both methods with matching order.
     */
    public static final StreamCodec<FriendlyByteBuf, ForceFieldPayload> STREAM_CODEC =
            new StreamCodec<>() {
                @Override
                public ForceFieldPayload decode(FriendlyByteBuf buf) {
                    return new ForceFieldPayload(buf.readBoolean());
                }
                @Override
                public void encode(FriendlyByteBuf buf, ForceFieldPayload payload) {
                    buf.writeBoolean(payload.active());
                }
            };

    /**
     * Returning the shared TYPE lets the networking layer route this payload by its id.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
