/*
 * Server-side game handlers that tie the player stats to play. On login the full stat set is sent
 * to the player's client. When a player deals damage, strength adds flat damage. When a non-player
 * mob dies on the server, a blood orb is spawned where it died, worth a random amount set by the
 * mob's kind.
 */
package org.bralenor.statsurge.event;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.bralenor.statsurge.attachment.ModAttachments;
import org.bralenor.statsurge.attachment.custom.PlayerStats;
import org.bralenor.statsurge.entity.custom.BloodOrbEntity;
import org.bralenor.statsurge.network.payloads.SyncStatsPayload;

// bus = EventBusSubscriber.Bus.GAME es opcional porque es el defecto, 
// pero recuerda que debe estar @EventBusSubscriber
@EventBusSubscriber(modid = "statsurge")
public class ModEvents {

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // En GAME bus, solo el servidor ejecutará esto automáticamente.
        // No necesitamos comprobar event.getEntity().level().isClientSide
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {

            PlayerStats stats = serverPlayer.getData(ModAttachments.PLAYER_STATS);

            // Sincronizamos usando el Payload
            SyncStatsPayload packet = new SyncStatsPayload(
                    stats.getVitality(),
                    stats.getStrength(),
                    stats.getDexterity(),
                    stats.getBloodPoints(),
                    stats.getLifesaverCooldown(),
                    stats.isSpeedActive()
            );

            PacketDistributor.sendToPlayer(serverPlayer, packet);

            System.out.println("Paquete de sincronización enviado a " + serverPlayer.getName().getString());
            System.out.println("Si corre esta sh1t");
        }
    }

    @SubscribeEvent
    public static void onPlayerAttack(LivingDamageEvent.Pre event) {
        // Applies whenever the damage source's causing entity is a player, including projectiles
        // they own. No side check is made.
        if (event.getSource().getEntity() instanceof Player attacker) {
            PlayerStats stats = attacker.getData(ModAttachments.PLAYER_STATS.get());
            int fuerza = stats.getStrength();

            if (fuerza > 0) {
                // Built from the original damage, so this replaces any new damage set earlier on
                // the event instead of adding to it. For example, strength 3 turns a 5-damage hit
                // into 5 + 6 = 11.
                float base = event.getOriginalDamage();
                float extra = fuerza * 2.0F;
                event.setNewDamage(base + extra);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        // Players drop no orbs, and returning on the client also makes the ServerLevel cast below
        // valid.
        if (entity.level().isClientSide || entity instanceof Player) return;

        int bloodValue = 0;
        // Monster is tested first. Monsters give 10 to 19 because nextInt(10) yields 0 to 9,
        // animals give 1 to 3, and every other living entity gives exactly 2.
        if (entity instanceof Monster) {
            bloodValue = 10 + entity.getRandom().nextInt(10);
        } else if (entity instanceof Animal) {
            bloodValue = 1 + entity.getRandom().nextInt(3);
        } else {
            bloodValue = 2; // Otros mobs dan una cantidad media
        }

        if (bloodValue > 0) {
            spawnBloodOrb((ServerLevel) entity.level(), entity, bloodValue);
        }
    }

    private static void spawnBloodOrb(ServerLevel level, LivingEntity entity, int value) {
        // Creamos el orbe de sangre sobre la posición de la entidad muerta
        BloodOrbEntity orb = new BloodOrbEntity(
                level,
                entity.getX(),
                entity.getY() + 0.5,
                entity.getZ(),
                value
        );
        // The orb appears 0.5 blocks above the body's position. addFreshEntity puts it into the
        // level so it ticks and is sent to nearby clients.
        level.addFreshEntity(orb);
    }
}
