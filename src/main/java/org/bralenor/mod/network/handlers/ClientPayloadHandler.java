/*
 * Applies server-sent packets on the client: stat snapshots overwrite the local player's
 * attachment, force-field packets set one flag, totem packets start a screen effect, and aura
 * packets spawn particles at a target entity. Each handler defers its work with enqueueWork so it
 * runs on the client main thread, and returns early when no local player or level exists yet.
 */
package org.bralenor.mod.network.handlers;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.bralenor.mod.attachment.ModAttachment;
import org.bralenor.mod.attachment.custom.PlayerStats;
import org.bralenor.mod.network.payloads.AuraParticlePayload;
import org.bralenor.mod.network.payloads.ForceFieldPayload;
import org.bralenor.mod.network.payloads.SyncStatsPayload;
import org.bralenor.mod.network.payloads.TotemBreakPayload;

public class ClientPayloadHandler {

    // Actualiza los datos locales con lo recibido del servidor
    public static void handleData(final SyncStatsPayload payload, final IPayloadContext context) {
        // Every field is overwritten, so the payload acts as a full snapshot; a field the server
        // sends as 0, such as the dash cooldown, replaces the local value.
        context.enqueueWork(() -> {
            // Obtenemos el jugador actual en la sesión de Minecraft local
            LocalPlayer player = Minecraft.getInstance().player;

            // The player is null before the client has entered a world, and a packet arriving then
            // is dropped.
            if (player != null) {
                // Cargamos sus atributos locales
                PlayerStats stats = player.getData(ModAttachment.PLAYER_STATS.get());

                // Asignamos los valores recibidos para que la GUI muestre datos reales
                stats.setVitality(payload.vitality());
                stats.setStrength(payload.strength());
                stats.setAgility(payload.agility());
                stats.setBloodPoints(payload.bloodPoints());
                stats.setLifesaverCooldown(payload.lifesaverCooldown());
                stats.setSpeedActive(payload.isSpeedActive());
                stats.setDashCooldown(payload.dashCooldown());
                stats.setEndurance(payload.endurance());
                stats.setPenetration(payload.penetration());
            }
        });
    }

    public static void handleTotemBreak(final TotemBreakPayload payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            org.bralenor.mod.client.render.TotemBreakEffect.trigger();
        });
    }

    public static void handleForceField(final ForceFieldPayload payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            LocalPlayer player = Minecraft.getInstance().player;
            if (player != null) {
                PlayerStats stats = player.getData(ModAttachment.PLAYER_STATS.get());
                stats.setForceFieldActive(payload.active());
            }
        });
    }

    // Genera en el cliente las partículas del aura sobre la entidad objetivo
    public static void handleAuraParticle(final AuraParticlePayload payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            var mc = net.minecraft.client.Minecraft.getInstance();
            var localPlayer = mc.player;
            var level = mc.level;
            if (localPlayer == null || level == null) return;

            // The target is looked up by network id in the client level and is null when that
            // entity is not loaded here, in which case no particles appear.
            net.minecraft.world.entity.Entity target = level.getEntity(payload.targetEntityId());
            if (target == null) return;

            boolean isOwnAura = payload.auraOwnerId().equals(localPlayer.getUUID());

            // The static flag is set once before the loop, so all six particles are added while it
            // holds this payload's ownership result.
            org.bralenor.mod.particle.custom.AuraParticle.pendingIsOwnAura = isOwnAura;
            for (int i = 0; i < 6; i++) {
                // Each offset is (r - 0.5) * 0.6 with r in [0, 1), placing particles within 0.3
                // blocks of the target on X and Z, 0.1 above its feet, with an upward speed of
                // 0.02.
                double offsetX = (level.random.nextDouble() - 0.5) * 0.6;
                double offsetZ = (level.random.nextDouble() - 0.5) * 0.6;
                level.addParticle(
                        org.bralenor.mod.particle.ModParticles.AURA_PARTICLE.get(),
                        target.getX() + offsetX,
                        target.getY() + 0.1,
                        target.getZ() + offsetZ,
                        0, 0.02, 0
                );
            }
        });
    }
}
