/*
 * Names the stat to upgrade as a free-form string, which the server matches against "strength",
 * "vitality" and "dexterity" before charging Blood Points.
 */
package org.bralenor.statsurge.network.payloads;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

// Este es el paquete que el Cliente le enviará al Servidor
public record UpgradeStatPayload(String statName) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<UpgradeStatPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("statsurge", "upgrade_stat"));

    /**
     * A single UTF-8 string needs no registry access, so a plain ByteBuf codec suffices; matching
     * on the server is exact and case-sensitive.
     */
    public static final StreamCodec<ByteBuf, UpgradeStatPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, UpgradeStatPayload::statName,
            UpgradeStatPayload::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
