package org.bralenor.mod.event;

import java.util.Random;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.bralenor.mod.attachment.ModAttachment;
import org.bralenor.mod.attachment.custom.PlayerStats;

@EventBusSubscriber(modid = "statsurge")
public class VitalityEvents {

    private static final Random random = new Random();
    /**
     * 300 ticks is 15 seconds at 20 ticks per second. It is read only by checkLifesaver.
     */
    private static final int LIFESAVER_COOLDOWN_MAX = 300;

    // Regeneración: el intervalo baja de 15s (nivel 1) a 3s (nivel 20 o más);
    // también descuenta el cooldown del Blood Safeguard
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity().level().isClientSide()) return;

        if (event.getEntity() instanceof ServerPlayer player) {
            PlayerStats stats = player.getData(ModAttachment.PLAYER_STATS.get());
            int vitality = stats.getVitality();

            // With no vitality the player skips both regeneration and the cooldown countdown
            // below, so the Blood Safeguard cooldown only runs down while vitality is above 0.
            if (vitality <= 0) return;

            // The timer counts ticks since the last regeneration attempt, and onPlayerDamage can
            // push it forward.
            stats.incrementRegenTimer();

            int timeLimit = getMaxRegenTicks(vitality);

            // The timer resets even when tryRegenHealth heals nothing, such as at full health or
            // after a failed roll.
            if (stats.getRegenTimer() >= timeLimit) {
                stats.setRegenTimer(0);
                tryRegenHealth(player, vitality);
            }

            if (stats.getLifesaverCooldown() > 0) {
                stats.decrementLifesaverCooldown();
            }
            return;
        }
    }

    /**
     * Con prioridad HIGHEST cancela la muerte si la Vitalidad es 20 o más y el
     * Blood Safeguard no está en cooldown.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onFatalDamage(net.neoforged.neoforge.event.entity.living.LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PlayerStats stats = player.getData(ModAttachment.PLAYER_STATS.get());
            // The cancelled death leaves the player alive only because health is set back to the
            // maximum right after.
            if (stats.getVitality() >= 20 && stats.getLifesaverCooldown() <= 0) {
                event.setCanceled(true);
                player.setHealth(player.getMaxHealth());
                stats.setLifesaverCooldown(12000); // 10 minutos
                player.level().playSound(null, player.blockPosition(), net.minecraft.sounds.SoundEvents.TOTEM_USE, net.minecraft.sounds.SoundSource.PLAYERS, 1.0F, 1.0F);
                net.neoforged.neoforge.network.PacketDistributor.sendToPlayer(player, new org.bralenor.mod.network.payloads.TotemBreakPayload());
                player.sendSystemMessage(net.minecraft.network.chat.Component.literal("\u00a76Blood Safeguard activated! \u00a7f(CD: 10 min)"));
            }
        }
    }

    // Al recibir daño adelanta el temporizador de regeneración desde el nivel 5
    @SubscribeEvent
    public static void onPlayerDamage(net.neoforged.neoforge.event.entity.living.LivingDamageEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PlayerStats stats = player.getData(ModAttachment.PLAYER_STATS.get());
            int vitalityLevel = stats.getVitality();
            if (vitalityLevel < 5) return;
            // This adds 1 or 2 seconds to the timer. At vitality 20 the interval is 60 ticks, so a
            // 40-tick bump brings the next heal two thirds of the way closer; the next tick checks
            // the fuller timer.
            int ticksToAdd = vitalityLevel >= 15 ? 40 : 20;
            stats.setRegenTimer(stats.getRegenTimer() + ticksToAdd);
        }
    }

    // Intervalo máximo entre regeneraciones
    private static int getMaxRegenTicks(int level) {
        // Values are ticks, so 60 is 3 s and 300 is 15 s. A lower level waits longer. Levels 9 to
        // 15 share 160, and levels 4 and 5 share 240.
        if (level >= 20) return 60;             // 20+: 3s + 40/40/20 heart chance
        if (level == 19) return 80;
        if (level == 18) return 100;
        if (level == 17) return 120;
        if (level == 16) return 140;
        if (level >= 10) return 160;            // 10-15: 8s
        if (level == 9) return 160;             // Same as 10 (8s)
        if (level == 8) return 180;
        if (level == 7) return 200;
        if (level == 6) return 220;
        if (level == 5) return 240;
        if (level == 4) return 240;
        if (level == 3) return 260;
        if (level == 2) return 280;
        return 300; // Level 1 - 15s + 10% chance of 1 hearts
    }

    // Lógica probabilística de regeneración general
    private static void tryRegenHealth(ServerPlayer player, int level) {
        // At full health no roll is made, so no particles are sent either.
        if (player.getHealth() >= player.getMaxHealth()) return;

        // Nivel 10 o más: 100% chance
        float chanceToTrigger = level >= 10 ? 1.0F : (level * 0.1F);
        // Below level 10 the chance is level * 0.1, so level 3 heals on 30% of attempts.
        float roll = random.nextFloat();

        if (roll < chanceToTrigger) {
            int heartsAmount = getMultiHeartAmount(level);

            // Se curan (mitad de corazón * 2 = corazón) x amount
            float healAmount = heartsAmount * 2.0F;
            player.heal(healAmount);

            // Partículas sólo si realmente curas
            if (player.level() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                serverLevel.sendParticles(
                        org.bralenor.mod.particle.ModParticles.VITALITY_PARTICLE.get(),
                        player.getX(), player.getY() + 1.8, player.getZ(), 2, 0.3, 0.2, 0.3, 0.02
                );
            }
        }
    }

    /**
     * Hearts per successful heal: always 1 below level 10, otherwise one roll split into the bands
     * shown.
     */
    private static int getMultiHeartAmount(int level) {
        if (level < 10) {
            return 1;
        }

        // A single roll is shared by all bands, so each band's listed percentages add up to 100%.
        float roll = random.nextFloat();

        if (level >= 20) {
            // #20 -> 40% 2h, 40% 3h, 20% 5h
            if (roll < 0.4f) return 2;
            if (roll < 0.8f) return 3;
            return 5;
        }

        // #15 -> 20% i, 30% ii, 30% iii, 20% iv
        if (level >= 15) {
            if (roll < 0.2f) return 1;
            if (roll < 0.5f) return 2;
            if (roll < 0.8f) return 3;
            return 4;
        }

        // #10 -> 30% i, 30% ii, 30% iii, 10% iv
        if (roll < 0.3f) return 1;      // 30% Chance de 1 corazón de vida instantáneo
        if (roll < 0.6f) return 2;      // 30% Chance de 2 corazones de vida instantáneos
        if (roll < 0.9f) return 3;      // 30% Chance de 3 corazones de vida instantáneos
        return 4;                       // 10% Chance de 4 corazones de vida instantáneos
    }

    // Sistema "Blood Safeguard" activado con 3 de vida o menos
    private static void checkLifesaver(ServerPlayer player, PlayerStats stats) {
        // Fires only when health is above 0 and at or below 3.0.
        if (player.getHealth() <= 3.0F && player.getHealth() > 0.0F) {
            player.setHealth(player.getMaxHealth());
            stats.setLifesaverCooldown(LIFESAVER_COOLDOWN_MAX);
            player.level().playSound(null, player.blockPosition(),
                    net.minecraft.sounds.SoundEvents.TOTEM_USE,
                    net.minecraft.sounds.SoundSource.PLAYERS, 1.0F, 1.0F);
            player.sendSystemMessage(net.minecraft.network.chat.Component.literal("\u00a76\u00a1Salvaguardas de Sangre activado! \u00a7f(CD: 15s)"));
        }
    }
}
