/*
 * Bundles nine stat values, eight ints and one boolean, into one custom payload so they travel
 * together in a single packet. Its codec writes the fields in a fixed order and decodes them by
 * position.
 */
package org.bralenor.mod.network.payloads;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SyncStatsPayload(
        int vitality,
        int strength,
        int agility,
        int bloodPoints,
        int lifesaverCooldown,
        boolean isSpeedActive,
        int dashCooldown,
        int endurance,
        int penetration
) implements CustomPacketPayload {

    public static final Type<SyncStatsPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("statsurge", "sync_stats"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SyncStatsPayload> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public SyncStatsPayload decode(RegistryFriendlyByteBuf buf) {
            // Constructor arguments are read in exactly the order that encode writes them, and the
            // sixth read is the boolean because isSpeedActive is written sixth. Swapping two int
            // reads would not fail; it would silently put values into the wrong stats.
            return new SyncStatsPayload(
                    buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(),
                    buf.readInt(), buf.readBoolean(), buf.readInt(), buf.readInt(), buf.readInt()
            );
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, SyncStatsPayload payload) {
            // Each writeInt takes four bytes and writeBoolean takes one, so a full payload is 8 ×
            // 4 + 1 = 33 bytes.
            buf.writeInt(payload.vitality());
            buf.writeInt(payload.strength());
            buf.writeInt(payload.agility());
            buf.writeInt(payload.bloodPoints());
            buf.writeInt(payload.lifesaverCooldown());
            buf.writeBoolean(payload.isSpeedActive());
            buf.writeInt(payload.dashCooldown());
            buf.writeInt(payload.endurance());
            buf.writeInt(payload.penetration());
        }
    };

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
