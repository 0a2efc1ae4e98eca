/*
 * Gives every player entity a stats capability, carries its values over when the player entity is
 * replaced by a clone, and pushes them to the client. Respawn, login and dimension-change events
 * all call one helper. It sends the current values in a sync packet and applies them to the
 * player's attributes. The clone handler must revive the old entity's capabilities before reading
 * them and invalidate them afterwards.
 */
package org.bralenor.mod.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.bralenor.mod.capability.PlayerStats;
import org.bralenor.mod.capability.PlayerStatsProvider;
import org.bralenor.mod.network.ModMessages;
import org.bralenor.mod.network.packets.SyncStatsS2CPacket;
import org.bralenor.mod.util.AttributeApplier;

public class CapabilityEvents {
@SubscribeEvent
public static void onAttachCapabilitiesPlayer(AttachCapabilitiesEvent<Entity> event) {
    // The presence check stops a second provider being attached under the same key when this
    // player already has one.
    if((event.getObject() instanceof Player) && !((Entity)event.getObject()).getCapability(PlayerStatsProvider.PLAYER_STATS).isPresent()) {
        event.addCapability(new ResourceLocation("stats_surge", "player_stats"), new PlayerStatsProvider());
    }
}

    @SubscribeEvent
    public static void onPlayerCloned(PlayerEvent.Clone event) {

        // The original entity's capabilities must be readable during the copy, and they are
        // invalidated again at the end once both stores have been read.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(oldStore -> {
            event.getEntity().getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(newStore -> {

                newStore.setVitality(oldStore.getVitality());
                newStore.setStrength(oldStore.getStrength());
                newStore.setDexterity(oldStore.getDexterity());
                newStore.setLifesaverCooldown(oldStore.getLifesaverCooldown());
                newStore.setEndurance(oldStore.getEndurance());
                // Attribute stats and the lifesaver cooldown survive both kinds of clone, but
                // blood points are reset to 0 on death and kept only when the clone is not caused
                // by death.
                if (event.isWasDeath()) {

                    newStore.setBloodPoints(0);
                } else {

                    newStore.setBloodPoints(oldStore.getBloodPoints());
                }
            });
        });
        event.getOriginal().invalidateCaps();
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        syncAndApplyStats(event.getEntity());
    }
    @SubscribeEvent public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        syncAndApplyStats(event.getEntity());
    }
    @SubscribeEvent public static void onPlayerChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        syncAndApplyStats(event.getEntity());
    }

    /**
     * On a client-side player nothing happens; a server player with the capability gets all eight
     * values sent first, then its attributes rebuilt from the same store.
     */
    private static void syncAndApplyStats(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.getCapability(PlayerStatsProvider.PLAYER_STATS).ifPresent(cap -> {
                // Šalje paket sa SVIM stat vrednostima uključujući i Dash cooldown
                ModMessages.sendToPlayer(new SyncStatsS2CPacket(
                        cap.getVitality(),
                        cap.getStrength(),
                        cap.getDexterity(),
                        cap.getBloodPoints(),
                        cap.getLifesaverCooldown(),
                        cap.isSpeedActive(),
                        cap.getDashCooldown(),
                        cap.getEndurance()
                ), serverPlayer);

                // Primenjuje statove na atribute igrača
                AttributeApplier.applyStats(serverPlayer, cap);
            });
        }
    }

    /**
     * Registers the PlayerStats type so the capability token used above can resolve to it.
     */
    public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        event.register(PlayerStats.class);
    }

}
