/*
 * Defines a custom network payload under the statsurge namespace that carries two values: an
 * entity id as a four-byte int and an owner UUID.
 */
package org.bralenor.mod.network.payloads;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record AuraParticlePayload(int targetEntityId, UUID auraOwnerId) implements CustomPacketPayload {
    public static final Type<AuraParticlePayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("statsurge", "aura_particle"));

    /**
     * StreamCodec.composite writes the int first and then the UUID, and reads them back in that
     * same order into the canonical constructor, so both ends must keep this field order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, AuraParticlePayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.INT, AuraParticlePayload::targetEntityId,
                    UUIDUtil.STREAM_CODEC, AuraParticlePayload::auraOwnerId,
                    AuraParticlePayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
