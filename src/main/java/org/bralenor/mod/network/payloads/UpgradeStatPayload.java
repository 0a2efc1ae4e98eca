/*
 * Carries a single stat name as a UTF-8 string inside a custom payload.
 */
package org.bralenor.mod.network.payloads;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record UpgradeStatPayload(String statName) implements CustomPacketPayload {
    public static final Type<UpgradeStatPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("statsurge", "upgrade_stat"));

    /**
     * STRING_UTF8 writes a VarInt length prefix and then the encoded bytes. Decode rebuilds the
     * record from that string, and the codec's default maximum length bounds it. An empty name is
     * valid on the wire.
     */
    public static final StreamCodec<ByteBuf, UpgradeStatPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, UpgradeStatPayload::statName,
            UpgradeStatPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
