/*
 * Defines a fieldless payload whose meaning lies only in its type id, so its codec writes nothing
 * and always decodes to the same shared instance.
 */
package org.bralenor.mod.network.payloads;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record TotemBreakPayload() implements CustomPacketPayload {
    public static final Type<TotemBreakPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("statsurge", "totem_break"));

    public static final StreamCodec<RegistryFriendlyByteBuf, TotemBreakPayload> STREAM_CODEC =
            StreamCodec.unit(new TotemBreakPayload());

    /**
     * Returns the TYPE constant so the empty packet can still be routed by its id.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
