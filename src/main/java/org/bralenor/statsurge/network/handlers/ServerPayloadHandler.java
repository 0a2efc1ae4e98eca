/*
 * Handles the two client requests on the server: buying a one-level stat upgrade with Blood Points
 * and toggling the speed flag. Each handler queues its work through the payload context, reads the
 * player's PlayerStats attachment, changes it and sends a full SyncStatsPayload back so the
 * client's copy matches. An upgrade costs the current level plus one, times a per-stat rate, and
 * stops at MAX_LEVEL.
 */
package org.bralenor.statsurge.network.handlers;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.bralenor.statsurge.attachment.ModAttachments;
import org.bralenor.statsurge.attachment.custom.PlayerStats;
import org.bralenor.statsurge.network.payloads.SyncStatsPayload;
import org.bralenor.statsurge.network.payloads.ToggleSpeedPayload;
import org.bralenor.statsurge.network.payloads.UpgradeStatPayload;

public class ServerPayloadHandler {

    /**
     * Upgrades stop once a stat reaches 10, though the step from 9 to 10 is still allowed.
     */
    private static final int MAX_LEVEL = 10;

    public static void handleData(final UpgradeStatPayload data, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // Requests without a server-side player are ignored.
            if (context.player() instanceof ServerPlayer player) {
                PlayerStats stats = player.getData(ModAttachments.PLAYER_STATS.get());

                String statName = data.statName();
                // An unrecognized name matches no case and leaves level and cost at 0, so the
                // checks below pass whenever the balance is at least 0: nothing is incremented,
                // yet the success path still syncs and reports a cost of 0.
                int currentLevel = 0;
                int cost = 0;

                // Calcular el costo según la estadística elegida
                switch (statName) {
                    // Cost grows linearly with the next level: at level 2, strength costs 50 * 3 =
                    // 150, vitality 60 * 3 = 180 and dexterity 40 * 3 = 120.
                    case "strength":
                        currentLevel = stats.getStrength();
                        cost = 50 * (currentLevel + 1);
                        break;

                    case "vitality":
                        currentLevel = stats.getVitality();
                        cost = 60 * (currentLevel + 1);
                        break;
                    case "dexterity":
                        currentLevel = stats.getDexterity();
                        cost = 40 * (currentLevel + 1);
                        break;

                }

                // At the cap the request ends with no sound, message or sync.
                if (currentLevel >= MAX_LEVEL) {
                    return;
                }

                // Points are deducted only when the balance covers the full cost; otherwise the
                // stats stay untouched and the player hears a refusal and sees the required
                // amount.
                if (stats.getBloodPoints() >= cost) {
                    stats.consumeBloodPoints(cost);

                    // Aplicar la mejora
                    switch (statName) {
                        case "strength":
                            stats.incrementStrength();
                            break;
                        case "vitality":
                            stats.incrementVitality();
                            break;
                        case "dexterity":
                            stats.setDexterity(stats.getDexterity() + 1);
                            break;
                    }


                    // The snapshot is built after both the deduction and the increment, so the
                    // client receives the new level and the new balance together.
                    SyncStatsPayload syncPacket = new SyncStatsPayload(
                            stats.getVitality(), stats.getStrength(), stats.getDexterity(), stats.getBloodPoints(), stats.getLifesaverCooldown(),
                            stats.isSpeedActive());
                    PacketDistributor.sendToPlayer(player, syncPacket);

                    player.playSound(SoundEvents.PLAYER_LEVELUP, 1.0F, 1.0F);
                    player.sendSystemMessage(Component.literal("¡Mejora exitosa! Costo: " + cost + " Puntos de Sangre."));

                } else {
                    player.playSound(SoundEvents.VILLAGER_NO, 1.0F, 1.0F);
                    player.sendSystemMessage(Component.literal("No tienes suficientes Puntos de Sangre. Necesitas: " + cost));
                }
            }
        });
    }
    /**
     * Flips the flag with no cost or check, then resends every stat, because the sync payload
     * always carries the whole set.
     */
    public static void handleToggleSpeed(final ToggleSpeedPayload data, final IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player) {
                PlayerStats stats = player.getData(ModAttachments.PLAYER_STATS.get());
                stats.toggleSpeedActive();

                // Enviamos una actualización de todas las stats al jugador
                SyncStatsPayload syncPacket = new SyncStatsPayload(
                        stats.getVitality(), stats.getStrength(), stats.getDexterity(), stats.getBloodPoints(),
                        stats.getLifesaverCooldown(), stats.isSpeedActive()
                );
                PacketDistributor.sendToPlayer(player, syncPacket);
            }
        });
    }
}
