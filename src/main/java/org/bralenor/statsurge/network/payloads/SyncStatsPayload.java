/*
 * Carries a full snapshot of a player's stats from server to client: five ints and the speed flag.
 * The server handlers build it from PlayerStats after each change, and the client handler copies
 * every component back into the local attachment.
 */
package org.bralenor.statsurge.network.payloads;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncStatsPayload(
        int vitality, int strength, int dexterity, int bloodPoints,
        int lifesaverCooldown, boolean isSpeedActive
) implements CustomPacketPayload {

    /**
     * Identifies this payload by the id statsurge:sync_stats, a path distinct from the other
     * payloads in the namespace.
     */
    public static final CustomPacketPayload.Type<SyncStatsPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("statsurge", "sync_stats"));

    /**
     * Components are written and read in this order, each int as four bytes and the flag as one
     * byte, and the six pairs must follow the constructor's parameter order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncStatsPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, SyncStatsPayload::vitality,
            ByteBufCodecs.INT, SyncStatsPayload::strength,
            ByteBufCodecs.INT, SyncStatsPayload::dexterity,
            ByteBufCodecs.INT, SyncStatsPayload::bloodPoints,
            ByteBufCodecs.INT, SyncStatsPayload::lifesaverCooldown,
            ByteBufCodecs.BOOL, SyncStatsPayload::isSpeedActive,
            SyncStatsPayload::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
