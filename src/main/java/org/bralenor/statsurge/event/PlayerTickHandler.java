package org.bralenor.statsurge.event;

import java.util.Random;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.bralenor.statsurge.attachment.ModAttachments;
import org.bralenor.statsurge.attachment.custom.PlayerStats;

/**
 * Vitality effects: timed regeneration, plus an automatic full heal at level 10 on a cooldown.
 */
@EventBusSubscriber(modid = "statsurge", bus = EventBusSubscriber.Bus.GAME)
public class PlayerTickHandler {

    /**
     * 18000 ticks, which is 15 minutes at 20 ticks per second, because the cooldown drops by one
     * each tick.
     */
    private static final int LIFESAVER_COOLDOWN_MAX = 300 * 60;
    private static final Random random = new Random();

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity().level().isClientSide || !(event.getEntity() instanceof ServerPlayer player)) return;

        PlayerStats stats = player.getData(ModAttachments.PLAYER_STATS.get());
        int vitality = stats.getVitality();

        // With no vitality, neither the regen timer nor the lifesaver cooldown advances.
        if (vitality <= 0) return;

        // --- LÓGICA DE REGENERACIÓN (Nivel 1) ---
        stats.incrementRegenTimer();
        int timeLimit = getMaxRegenTicks(vitality);

        // The timer resets before the roll, so a failed roll waits a full interval again.
        if (stats.getRegenTimer() >= timeLimit) {
            stats.setRegenTimer(0);
            tryRegenHealth(player, vitality);
        }

        // --- LÓGICA DE SALVAGUARDAS (Nivel 10) ---
        if (vitality >= 10) {
            stats.decrementLifesaverCooldown();
            checkLifesaver(player, stats);
        }
    }

    private static int getMaxRegenTicks(int level) {
        if (level >= 10) return 8 * 20; // 8 segundos en ticks
        if (level >= 8) return 10 * 20; // 10 segundos
        if (level >= 5) return 12 * 20; // 12 segundos
        return 15 * 20; // 15 segundos base
    }

    /**
     * At full health the interval is spent with no heal.
     */
    private static void tryRegenHealth(ServerPlayer player, int level) {
        if (player.getHealth() >= player.getMaxHealth()) return;

        float chanceToTrigger = getTriggerChance(level);
        if (random.nextFloat() < chanceToTrigger) {
            int heartsAmount = 1;
            if (level >= 6) {
                // From level 6 the heart count is random, averaging 1.8 hearts (0.5·1 + 0.3·2 +
                // 0.15·3 + 0.05·5).
                heartsAmount = getMultiHeartAmount();
            }
            // Sanación: cada corazón completo son 2.0F en la barra de vida del servidor
            player.heal(heartsAmount * 2.0F);
        }
    }

    private static float getTriggerChance(int level) {
        return switch (level) {
            case 1 -> 0.10f; // 10%
            case 2 -> 0.20f; // 20%
            case 3 -> 0.25f; // 25%
            case 4 -> 0.30f; // 30%
            case 5 -> 0.40f; // 40%
            case 6 -> 0.41f; // 41%
            case 7 -> 0.49f; // 49%
            case 8 -> 0.59f; // 59%
            case 9 -> 0.75f; // 75%
            case 10 -> 1.00f; // 100% (Garantizado)
            // Level 1 and up is caught by the case arms, so the default arm covers only levels
            // above 10 (always 1.0) and below 1.
            default -> level >= 10 ? 1.0f : 0.0f;
        };
    }

    private static int getMultiHeartAmount() {
        float roll = random.nextFloat();
        if (roll < 0.50f) return 1;      // 50%
        else if (roll < 0.80f) return 2; // 30%
        else if (roll < 0.95f) return 3; // 15%
        else return 5;                   // 5%
    }

    /**
     * Checked once per tick at level 10, not from the damage event. Only health in (0, 3] triggers
     * it, so damage that takes health from above 3 straight to 0 is never caught.
     */
    private static void checkLifesaver(ServerPlayer player, PlayerStats stats) {
        if (stats.getLifesaverCooldown() > 0) return;

        // Si la vida es <= a 3 HP (1.5 corazones)
        if (player.getHealth() <= 3.0F && player.getHealth() > 0.0F) {
            // Cura la vida completamente
            player.setHealth(player.getMaxHealth());

            // Reinicia el cooldown (15 minutos)
            stats.setLifesaverCooldown(LIFESAVER_COOLDOWN_MAX);

            // Efectos y mensaje
            player.level().playSound(null, player.blockPosition(), SoundEvents.TOTEM_USE, SoundSource.PLAYERS, 1.0F, 1.0F);
            player.sendSystemMessage(Component.literal("§6¡Salvaguardas activado! §fVida restaurada. (CD: 15 min)"));
        }
    }

    @SubscribeEvent
    public static void onPlayerDamage(LivingDamageEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PlayerStats stats = player.getData(ModAttachments.PLAYER_STATS.get());
            int vitalityLevel = stats.getVitality();

            // Si no ha invertido en Vitalidad Nivel 2 o más, el daño no retrasa la regeneración
            if (vitalityLevel < 2) return;

            // Leemos el daño neto que sufrió (considerando su armadura y efectos)
            float damageTaken = event.getNewDamage();

            // Si es nivel 5 o más, el castigo por recibir daño es mayor (x20 tics de retraso)
            // Si es nivel 2 a 4, el castigo es normal (x10 tics de retraso)
            int multiplier = vitalityLevel >= 5 ? 20 : 10;

            // Truncates. For example, 4.5 damage at level 5 takes 90 ticks off the counter that
            // counts up to getMaxRegenTicks.
            int ticksToAdd = (int) (damageTaken * multiplier);

            // Sumamos el retraso al temporizador actual
            stats.setRegenTimer(stats.getRegenTimer() - ticksToAdd);
        }
    }
}
