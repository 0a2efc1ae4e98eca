/*
 * Empty client-to-server signal asking the server to flip the player's speed flag, which the
 * server answers with a full stat snapshot.
 */
package org.bralenor.statsurge.network.payloads;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * With no components the payload encodes to zero bytes, and its codec decodes to a single prebuilt
 * instance.
 */
public record ToggleSpeedPayload() implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<ToggleSpeedPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("statsurge", "toggle_speed"));

    // Como no guarda datos, el constructor ya está vacio
    public static final StreamCodec<RegistryFriendlyByteBuf, ToggleSpeedPayload> STREAM_CODEC = StreamCodec.unit(new ToggleSpeedPayload());

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
