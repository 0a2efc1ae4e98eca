/*
 * Server-side handlers that scale several player abilities by the agility stat. Higher agility
 * shortens eating and drinking, lengthens newly added effects, speeds up mining, and unlocks a
 * dash and a triple-jump boost. Dash cooldowns live in a shared UUID-keyed map. executeDash fills
 * it, each player tick counts it down, and logout clears it. The new cooldown is also sent to the
 * client in a stats sync payload.
 */
package org.bralenor.mod.event;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.bralenor.mod.attachment.ModAttachment;
import org.bralenor.mod.attachment.custom.PlayerStats;
import org.bralenor.mod.network.payloads.SyncStatsPayload;

@EventBusSubscriber(modid = "statsurge")
public class AgilityEvents {

    /**
     * Remaining dash cooldown in ticks for each player. Only players who have dashed have an
     * entry, and an entry stays at zero until logout removes it.
     */
    public static final Map<UUID, Integer> DASH_COOLDOWNS = new HashMap<>();

    @SubscribeEvent
    public static void onItemUseStart(LivingEntityUseItemEvent.Start event) {
        // The stats attachment is read only for server players, so client-side use events are left
        // unchanged.
        if (event.getEntity() instanceof ServerPlayer player) {
            PlayerStats stats = player.getData(ModAttachment.PLAYER_STATS.get());
            int dexLevel = stats.getAgility();
            if (dexLevel > 0) {
                ItemStack item = event.getItem();
                if (item.has(DataComponents.FOOD) || item.getItem() instanceof PotionItem) {
                    int originalDuration = event.getDuration();
                    // The reduction is 2.5% per agility level, capped at 50% from level 20 up. At
                    // level 8 it is 0.2, so a 32-tick use loses (int) 6.4 = 6 ticks and becomes
                    // 26.
                    float reductionPercent = Math.min(0.50f, dexLevel * 0.025f);
                    int reductionTicks = (int) (originalDuration * reductionPercent);
                    // Keeps the use time at least one tick even when the reduction would reach
                    // zero.
                    int newDuration = Math.max(1, originalDuration - reductionTicks);
                    event.setDuration(newDuration);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPotionAdded(MobEffectEvent.Added event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PlayerStats stats = player.getData(ModAttachment.PLAYER_STATS.get());
            int dexLevel = stats.getAgility();
            if (dexLevel >= 15) {
                MobEffectInstance oldEffect = event.getEffectInstance();
                // Levels 15 to 19 add 300 ticks, and level 20 and above add 2400 ticks.
                int extraTicks = dexLevel >= 20 ? 2400 : 300;
                // Effects already 12000 ticks or longer are left unchanged, so long effects do not
                // grow further.
                if (oldEffect.getDuration() < 12000) {
                    MobEffectInstance newEffect = new MobEffectInstance(
                            oldEffect.getEffect(),
                            oldEffect.getDuration() + extraTicks,
                            oldEffect.getAmplifier(),
                            oldEffect.isAmbient(),
                            oldEffect.isVisible(),
                            oldEffect.showIcon()
                    );
                    // The lengthened copy keeps the original amplifier and visibility flags. The
                    // event comes before the game stores the effect, so the copy's duration is
                    // written into the instance being added.
                    oldEffect.update(newEffect);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!event.getEntity().level().isClientSide() && event.getEntity() instanceof ServerPlayer player) {
            UUID id = player.getUUID();
            if (DASH_COOLDOWNS.containsKey(id)) {
                int currentCd = DASH_COOLDOWNS.get(id);
                // Stops at zero rather than going negative; the entry itself is kept.
                if (currentCd > 0) {
                    DASH_COOLDOWNS.put(id, currentCd - 1);
                }
            }
        }
    }

    public static void executeDash(ServerPlayer player) {
        UUID id = player.getUUID();
        // A pending cooldown makes the dash do nothing at all, including no sound and no sync.
        if (DASH_COOLDOWNS.getOrDefault(id, 0) > 0) return;
        PlayerStats stats = player.getData(ModAttachment.PLAYER_STATS.get());
        int dexLevel = stats.getAgility();
        // Below level 5 the dash is unavailable, and no cooldown is set.
        if (dexLevel >= 5) {
            player.level().playSound(null, player.blockPosition(), SoundEvents.ENDER_DRAGON_FLAP, SoundSource.PLAYERS, 0.5F, 1.5F);
            int cooldownTicks = calculateDashCooldown(dexLevel);
            DASH_COOLDOWNS.put(id, cooldownTicks);
            // Level 20 and above also gives 30 ticks of invisibility with its particles and icon
            // hidden.
            if (dexLevel >= 20) player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 30, 0, false, false, false));
            // Resends the current stats and puts the new dash cooldown in the slot after the speed
            // flag, so the client learns the timer at once.
            SyncStatsPayload syncPacket = new SyncStatsPayload(
                    stats.getVitality(), stats.getStrength(), stats.getAgility(),
                    stats.getBloodPoints(), stats.getLifesaverCooldown(),
                    stats.isSpeedActive(), cooldownTicks, stats.getEndurance(), stats.getPenetration()
            );
            PacketDistributor.sendToPlayer(player, syncPacket);
        }
    }

    private static int calculateDashCooldown(int dexLevel) {
        int seconds;
        // For example, level 12 falls in the third branch: 8 + 3 × 2 = 14 seconds, or 280 ticks.
        // Level 5 gives 18 + 5 × 3 = 33 seconds.
        if (dexLevel >= 20) seconds = 3;
        else if (dexLevel >= 15) seconds = 3 + (20 - dexLevel); // 4s - 8s
        else if (dexLevel >= 10) seconds = 8 + (15 - dexLevel) * 2; // 10s - 18s
        else seconds = 18 + (10 - dexLevel) * 3; // 21s and up
        // Converts seconds to ticks at 20 ticks per second.
        return seconds * 20;
    }

    // Velocidad al minar
    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        // Has no side check, so it applies on whichever side posts the event.
        PlayerStats stats = event.getEntity().getData(ModAttachment.PLAYER_STATS);
        int level = stats.getAgility();

        if (level > 0) {
            // Adds 5% per level, so level 10 mines 1.5 times as fast.
            float multiplier = 1.0f + (level * 0.05f); // Multiplicador incremental
            event.setNewSpeed(event.getOriginalSpeed() * multiplier);
        }
    }

    // ==========================================
    // 3. SALTO MÚLTIPLE (Nivel 9+)
    // ==========================================
    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
        // Only server players get the boost, so the motion change and the counter happen on the
        // server.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        PlayerStats stats = player.getData(ModAttachment.PLAYER_STATS);
        int level = stats.getAgility();
        boolean isActive = stats.isSpeedActive();

        // Verificar requisitos: Nivel 9+ Y velocidad activa (isSpeedActive)
        if (level >= 9 && isActive && !player.isCrouching()) {
            // Each qualifying jump advances the counter kept in the stats attachment; crouching
            // jumps and jumps without speed active do not count.
            stats.incrementJumpCounter();

            // Si completa el ciclo de 3 saltos, otorgamos el impulso
            if (stats.getJumpCounter() >= 3) {
                stats.setJumpCounter(0); // Reiniciamos el contador

                // Calculamos la dirección hacia donde mira el jugador
                Vec3 lookVector = player.getLookAngle();
                double boostY = 0.6;      // Altura adicional
                double boostForward = 1.2; // Empuje hacia adelante

                // Inyectamos un pequeño impulso extra a la física del jugador
                Vec3 currentMotion = player.getDeltaMovement();
                // Adds 1.2 times the horizontal look direction plus 0.6 upward. The vertical part
                // of the look vector is ignored, so looking up or down does not change the lift.
                player.setDeltaMovement(currentMotion.add(lookVector.x * boostForward, boostY, lookVector.z * boostForward));

                // Efecto sonoro para evidenciar el triple salto
                player.level().playSound(null, player.blockPosition(), SoundEvents.BLAZE_SHOOT, SoundSource.PLAYERS, 1.0f, 1.0f);
                // Clears the fall distance gathered so far, so landing after the boost starts
                // counting from here.
                player.resetFallDistance(); // Cancela el daño por caída
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Removing the entry stops the map from growing and gives a fresh dash on return.
        DASH_COOLDOWNS.remove(event.getEntity().getUUID());
    }
}
