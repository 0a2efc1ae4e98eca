/*
 * Applies a stat snapshot from the server to the local player's PlayerStats attachment on the
 * client. The work is queued through the payload context so it runs on the client's main thread,
 * then each field is overwritten with the payload's value, replacing whatever the client held.
 */
package org.bralenor.statsurge.network.handlers;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.bralenor.statsurge.attachment.ModAttachments;
import org.bralenor.statsurge.attachment.custom.PlayerStats;
import org.bralenor.statsurge.network.payloads.SyncStatsPayload;

public class ClientPayloadHandler {

    public static void handleData(final SyncStatsPayload data, final IPayloadContext context) {
        context.enqueueWork(() -> {

            LocalPlayer player = Minecraft.getInstance().player;
            // There is no local player before a world is joined, and a snapshot arriving then is
            // dropped.
            if (player != null) {
                PlayerStats stats = player.getData(ModAttachments.PLAYER_STATS.get());
                stats.setVitality(data.vitality());
                stats.setStrength(data.strength());
                stats.setDexterity(data.dexterity());
                stats.setBloodPoints(data.bloodPoints());
                stats.setLifesaverCooldown(data.lifesaverCooldown());
                stats.setSpeedActive(data.isSpeedActive());
            }
        });
    }
}
