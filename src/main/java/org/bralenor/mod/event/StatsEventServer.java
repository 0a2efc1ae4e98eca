/*
 * Keeps a player's stat attachment and the attribute modifiers derived from it in step across
 * login, respawn, level entry and death. Login and respawn both run reaplicarAtributos, which
 * strips the mod's modifiers by fixed ids and rebuilds only the movement speed one from agility.
 * Each time a server-side player joins a level, the full stat set is pushed to that client so its
 * copy of the attachment matches. On a death clone the new body's stats are filled from the old
 * one's, except blood points, which restart at 0.
 */
package org.bralenor.mod.event;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "statsurge")
public class StatsEventServer {

    // Reaplica los atributos al iniciar sesión
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof net.minecraft.server.level.ServerPlayer player) {
            reaplicarAtributos(player);
        }
    }

    // Sincroniza los datos con el cliente cuando el jugador entra al mundo
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Joining a level fires on both sides, so the client-side check keeps this to the server,
        // where the player is a ServerPlayer and the packet can be sent to it.
        if (!event.getLevel().isClientSide() && event.getEntity() instanceof net.minecraft.server.level.ServerPlayer player) {
            org.bralenor.mod.attachment.custom.PlayerStats stats = player.getData(org.bralenor.mod.attachment.ModAttachment.PLAYER_STATS.get());

            // The seventh argument, the dash cooldown slot, is always sent as 0 from here, and the
            // client handler writes it straight into its stats.
            org.bralenor.mod.network.payloads.SyncStatsPayload syncPacket = new org.bralenor.mod.network.payloads.SyncStatsPayload(
                    stats.getVitality(),
                    stats.getStrength(),
                    stats.getAgility(),
                    stats.getBloodPoints(),
                    stats.getLifesaverCooldown(),
                    stats.isSpeedActive(),
                    0,
                    stats.getEndurance(),
                    stats.getPenetration()
            );
            net.neoforged.neoforge.network.PacketDistributor.sendToPlayer(player, syncPacket);
        }
    }

    // Vuelve a aplicar atributos al reaparecer
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof net.minecraft.server.level.ServerPlayer player) {
            reaplicarAtributos(player);
        }
    }

    /**
     * Each modifier is removed by id before anything is added, because an attribute rejects a
     * second modifier with an id it already holds, and a zero agility then leaves no speed
     * modifier at all.
     */
    private static void reaplicarAtributos(net.minecraft.server.level.ServerPlayer player) {
        org.bralenor.mod.attachment.custom.PlayerStats stats = player.getData(org.bralenor.mod.attachment.ModAttachment.PLAYER_STATS.get());

        net.minecraft.world.entity.ai.attributes.AttributeInstance attackAttr = player.getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE);
        if (attackAttr != null) {
            net.minecraft.resources.Identifier modId = net.minecraft.resources.Identifier.fromNamespaceAndPath("statsurge", "strength_boost");
            attackAttr.removeModifier(modId);
        }

        net.minecraft.world.entity.ai.attributes.AttributeInstance healthAttr = player.getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.MAX_HEALTH);
        if (healthAttr != null) {
            net.minecraft.resources.Identifier modId = net.minecraft.resources.Identifier.fromNamespaceAndPath("statsurge", "vitality_boost");
            healthAttr.removeModifier(modId);
            // Dropping the vitality modifier can lower max health below current health, so health
            // is clamped down to the new maximum.
            if (player.getHealth() > player.getMaxHealth()) {
                player.setHealth(player.getMaxHealth());
            }
        }

        net.minecraft.world.entity.ai.attributes.AttributeInstance speedAttr = player.getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.MOVEMENT_SPEED);
        if (speedAttr != null) {
            net.minecraft.resources.Identifier modId = net.minecraft.resources.Identifier.fromNamespaceAndPath("statsurge", "dexterity_boost");
            speedAttr.removeModifier(modId);
            if (stats.getAgility() > 0) {
                // Worked example: agility 4 gives 4 * 0.025 = 0.1 added to the base multiplier, so
                // movement speed is 10% above base.
                speedAttr.addPermanentModifier(new net.minecraft.world.entity.ai.attributes.AttributeModifier(modId, stats.getAgility() * 0.025, net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
            }
        }
    }

    // Transfiere las mejoras del cuerpo anterior al nuevo tras morir
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Only clones caused by death are handled here; the old body's attachment is read through
        // getOriginal and copied field by field.
        if (event.isWasDeath()) {
            org.bralenor.mod.attachment.custom.PlayerStats oldStats = event.getOriginal().getData(org.bralenor.mod.attachment.ModAttachment.PLAYER_STATS.get());
            org.bralenor.mod.attachment.custom.PlayerStats newStats = event.getEntity().getData(org.bralenor.mod.attachment.ModAttachment.PLAYER_STATS.get());

            newStats.setStrength(oldStats.getStrength());
            newStats.setVitality(oldStats.getVitality());
            newStats.setAgility(oldStats.getAgility());
            newStats.setEndurance(oldStats.getEndurance());
            // Al morir los puntos de sangre vuelven a 0
            newStats.setBloodPoints(0);
            newStats.setPenetration(oldStats.getPenetration());
            newStats.setLifesaverCooldown(oldStats.getLifesaverCooldown());
            // Speed mode is changed only through toggleSpeedActive, so it is flipped just when the
            // old body had it on and the new one does not, and left untouched otherwise.
            if (oldStats.isSpeedActive() && !newStats.isSpeedActive()) {
                newStats.toggleSpeedActive();
            }
        }
    }
}
