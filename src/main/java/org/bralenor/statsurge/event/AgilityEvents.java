package org.bralenor.statsurge.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.bralenor.statsurge.attachment.ModAttachments;
import org.bralenor.statsurge.attachment.custom.PlayerStats;

/**
 * Dexterity effects: movement speed, mining speed, item use time and a triple-jump boost.
 */
@EventBusSubscriber(modid = "statsurge", bus = EventBusSubscriber.Bus.GAME)
public class AgilityEvents {

    // Identificador único para nuestro modificador de velocidad
    private static final ResourceLocation SPEED_MODIFIER_ID = ResourceLocation.fromNamespaceAndPath("statsurge", "agility_speed_bonus");

    // ==========================================
    // 1. VELOCIDAD DE MOVIMIENTO Y MINADO
    // ==========================================
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Runs only for server players, once per tick after their update.
        if (event.getEntity().level().isClientSide || !(event.getEntity() instanceof ServerPlayer player)) return;

        // Optimizamos para que no se ejecute 20 veces por segundo, solo cada 1 segundo (20 ticks)
        if (player.tickCount % 20 != 0) return;

        PlayerStats stats = player.getData(ModAttachments.PLAYER_STATS.get());
        int level = stats.getDexterity();
        boolean isActive = stats.isSpeedActive();

        // A missing attribute means there is nothing to modify, so the bonus is skipped.
        AttributeInstance attribute = player.getAttribute(Attributes.MOVEMENT_SPEED);
        if (attribute == null) return;

        // PASO 1: SIEMPRE borrar el modificador anterior primero. 
        // Es la forma de "apagar" el bono cuando el jugador desactiva la velocidad.
        attribute.removeModifier(SPEED_MODIFIER_ID);

        // PASO 2: Si la velocidad está activa Y tiene puntos invertidos, aplicamos el bono.
        if (isActive && level > 0) {
            // For example, dexterity 4 gives 0.2, which adds 20% of base movement speed.
            double bonus = level * 0.05; // +5% de velocidad por cada punto
            AttributeModifier speedModifier = new AttributeModifier(
                    SPEED_MODIFIER_ID,
                    bonus,
                    AttributeModifier.Operation.ADD_MULTIPLIED_BASE
            );
            // A transient modifier is not saved with the player, so it is reapplied every second.
            // It must stay behind the removal of the same id above, because an attribute holds
            // only one modifier per id. Toggling speed off takes up to 20 ticks to show.
            attribute.addTransientModifier(speedModifier);
        }
    }

    // ==========================================
    // 2. VELOCIDAD EN LA MANIPULACIÓN DE ITEMS
    // ==========================================
    @SubscribeEvent
    public static void onItemUseStart(LivingEntityUseItemEvent.Start event) {
        // Only server players are affected, and any dexterity above zero shortens item use.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        PlayerStats stats = player.getData(ModAttachments.PLAYER_STATS.get());
        int level = stats.getDexterity();

        if (level > 0) {
            // Reducimos el tiempo total por cada nivel (ej. Nivel 1 = -3%, Nivel 10 = -30%)
            int originalDuration = event.getDuration();
            // The cast truncates. For example, a 32-tick use at dexterity 5 loses 4 ticks (32 ×
            // 0.15 = 4.8) and becomes 28.
            int reduction = (int) (originalDuration * (level * 0.03));
            // At dexterity 34 or more the reduction reaches the full duration, so it is clamped to
            // 1 tick.
            int newDuration = Math.max(1, originalDuration - reduction);
            event.setDuration(newDuration);
        }
    }
}
