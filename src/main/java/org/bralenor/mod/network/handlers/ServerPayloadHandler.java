/*
 * Applies client requests on the server: stat upgrades paid for in blood points, and dash triggers
 * passed on to AgilityEvents. An upgrade reads the current level of the named stat, refuses it at
 * the configured maximum, and prices the next level. If the player can pay, it deducts the cost,
 * raises the stat, awards level advancements, resyncs the client and plays level-up feedback.
 * Otherwise it plays a refusal sound. Both handlers run their work through enqueueWork and act
 * only when the sender is a ServerPlayer.
 */
package org.bralenor.mod.network.handlers;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.bralenor.mod.attachment.ModAttachment;
import org.bralenor.mod.attachment.custom.PlayerStats;
import org.bralenor.mod.network.payloads.DashPayload;
import org.bralenor.mod.network.payloads.UpgradeStatPayload;

public class ServerPayloadHandler {

    // El servidor recibe el paquete de subida, cobra los BP, actualiza los atributos y devuelve los nuevos datos a la Interfaz
    public static void handleData(final UpgradeStatPayload payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // context.player() is the sender of the packet, and the attachment changed here is the
            // one later mirrored to that client by the sync packet.
            if (context.player() instanceof ServerPlayer player) {
                PlayerStats stats = player.getData(ModAttachment.PLAYER_STATS.get());

                String statName = payload.statName();
                int currentLevel = 0;
                int baseCost = 0;

                // Switch para determinar que estadística mejora el jugador
                switch (statName) {
                    // The name "dexterity" maps to the agility field; the same names are matched
                    // again in the second switch, so both switches must list the same cases.
                    case "strength" -> {
                        currentLevel = stats.getStrength();
                        baseCost = 60;
                    }
                    case "vitality" -> {
                        currentLevel = stats.getVitality();
                        baseCost = 75;
                    }
                    case "dexterity" -> {
                        currentLevel = stats.getAgility();
                        baseCost = 25;
                    }
                    case "endurance" -> {
                        currentLevel = stats.getEndurance();
                        baseCost = 95;
                    }
                    case "penetration" -> {
                        currentLevel = stats.getPenetration();
                        baseCost = 110;
                    }
                }

                // No se puede mejorar por encima del nivel máximo
                if (currentLevel >= org.bralenor.mod.Config.maxStatLevel) {
                    // At the cap nothing is charged, no sound plays and no sync is sent, so the
                    // request has no visible effect.
                    return; // ¡Bloqueado! Ya alcanzó el nivel máximo, no se puede mejorar más.
                }

                // A partir del nivel 11 el precio por nivel se duplica
                int nextLevelToBuy = currentLevel + 1;
                // Cost is computed as a long so the multiplication cannot overflow int. With
                // strength (base 60), buying level 4 costs 60 * 4 = 240, while buying level 11
                // costs 60 * (2 * 11) = 1320, so the price jumps from 600 at level 10 to 1320 at
                // level 11.
                long cost;
                if (nextLevelToBuy <= 10) {
                    cost = (long) baseCost * nextLevelToBuy;
                } else {
                    cost = (long) baseCost * (2L * nextLevelToBuy);
                }

                // Verifica si tiene suficientes BP
                if (stats.getBloodPoints() >= cost) {
                    // Consumir los puntos de sangre
                    stats.consumeBloodPoints((int) cost);

                    // Sumar nivel a la capacidad lógica elegida
                    int newLevel = 0;
                    // The level is raised only after payment, then read back, so newLevel holds
                    // the stored value used for advancements, sound pitch and particle count.
                    switch (statName) {
                        case "strength" -> {
                            stats.incrementStrength();
                            newLevel = stats.getStrength();
                            checkAdvancements(player, newLevel);
                            // Sin cambios de atributos permanentes
                        }
                        case "vitality" -> {
                            stats.incrementVitality();
                            newLevel = stats.getVitality();
                            checkAdvancements(player, newLevel);
                        }
                        // Only dexterity changes an attribute right away. Its speed modifier uses
                        // the same id and formula as StatsEventServer uses on login and respawn,
                        // so both paths leave one modifier; level 8 gives 8 * 0.025 = 0.2, which
                        // is 20% above base speed.
                        case "dexterity" -> {
                            stats.setAgility(stats.getAgility() + 1);
                            newLevel = stats.getAgility();
                            checkAdvancements(player, newLevel);
                            // Los puntos de Agilidad (Destreza) alteran la velocidad de movimiento
                            net.minecraft.world.entity.ai.attributes.AttributeInstance speedAttr = player
                                    .getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.MOVEMENT_SPEED);
                            if (speedAttr != null) {
                                net.minecraft.resources.Identifier modId = net.minecraft.resources.Identifier
                                        .fromNamespaceAndPath("statsurge", "dexterity_boost");
                                speedAttr.removeModifier(modId); // Limpia por refresco
                                speedAttr.addPermanentModifier(
                                        new net.minecraft.world.entity.ai.attributes.AttributeModifier(modId,
                                                newLevel * 0.025,
                                                net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
                            }
                        }
                        case "endurance" -> {
                            stats.incrementEndurance();
                            newLevel = stats.getEndurance();
                            checkAdvancements(player, newLevel);
                            // Ninguna bonificación física bruta de salud (Corazones)
                        }
                        case "penetration" -> {
                            stats.incrementPenetration();
                            newLevel = stats.getPenetration();
                            checkAdvancements(player, newLevel);
                        }
                    }

                    // Le regresamos toda la confirmación al cliente
                    org.bralenor.mod.network.payloads.SyncStatsPayload syncPacket = new org.bralenor.mod.network.payloads.SyncStatsPayload(
                            stats.getVitality(),
                            stats.getStrength(),
                            stats.getAgility(),
                            stats.getBloodPoints(),
                            stats.getLifesaverCooldown(),
                            stats.isSpeedActive(),
                            0,
                            stats.getEndurance(),
                            stats.getPenetration());
                    // The snapshot is sent after every successful purchase so the client GUI shows
                    // the reduced blood points and the new level; the dash cooldown is sent as 0.
                    net.neoforged.neoforge.network.PacketDistributor.sendToPlayer(player, syncPacket);

                    // Efectos de Mejora (Sonido, Partículas)
                    if (player.level() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                        // Sonido de victoria (PLAYER_LEVELUP = 'Ding!')
                        serverLevel.playSound(null, player.blockPosition(),
                                net.minecraft.sounds.SoundEvents.PLAYER_LEVELUP,
                                net.minecraft.sounds.SoundSource.PLAYERS, 1.0F, 1.0F + (newLevel * 0.05F));

                        // Partículas proporcionales al nivel comprado
                        int amountOfParticles = newLevel * 5;
                        // Feedback scales with the new level: pitch is 1.0 plus 0.05 per level
                        // (level 10 gives 1.5), and there are five particles per level (level 20
                        // gives 100).
                        serverLevel.sendParticles(
                                org.bralenor.mod.particle.ModParticles.UPGRADE_PARTICLE.get(),
                                player.getX(), player.getY() + 1.0, player.getZ(), amountOfParticles, 0.5, 0.5, 0.5,
                                0.15);
                    }

                } else {
                    // Sonido de fallo (VILLAGER_NO) universal al intentar comprar sin saldo suficiente
                    player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                            net.minecraft.sounds.SoundEvents.VILLAGER_NO, net.minecraft.sounds.SoundSource.PLAYERS, 1.0F,
                            1.0F);
                }
            }
        });
    }

    public static void handleDash(final DashPayload payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player) {
                // The dash itself is performed by AgilityEvents.executeDash; this handler only
                // moves the call onto the server thread for the sending player.
                org.bralenor.mod.event.AgilityEvents.executeDash(player);
            }
        });
    }

    // Otorga los logros de nivel 5, 15 y 20
    private static void checkAdvancements(ServerPlayer player, int newLevel) {
        // The level passed in belongs to whichever stat was upgraded, so these milestones can be
        // reached through any single stat. Each threshold is checked on its own, so a level of 20
        // tries all three awards in one call, and each award is skipped when its advancement id is
        // not loaded.
        net.minecraft.server.ServerAdvancementManager advManager = player.level().getServer().getAdvancements();
        
        if (newLevel >= 5) {
            net.minecraft.advancements.AdvancementHolder adv = advManager
                    .get(net.minecraft.resources.Identifier.fromNamespaceAndPath("statsurge",
                            "stat_level_5"));
            if (adv != null)
                player.getAdvancements().award(adv, "got_it");
        }
        if (newLevel >= 15) {
            net.minecraft.advancements.AdvancementHolder adv = advManager
                    .get(net.minecraft.resources.Identifier.fromNamespaceAndPath("statsurge",
                            "stat_level_15"));
            if (adv != null)
                player.getAdvancements().award(adv, "got_it");
        }
        if (newLevel >= 20) {
            net.minecraft.advancements.AdvancementHolder adv = advManager
                    .get(net.minecraft.resources.Identifier.fromNamespaceAndPath("statsurge",
                            "stat_level_20"));
            if (adv != null)
                player.getAdvancements().award(adv, "got_it");
        }
    }
}
