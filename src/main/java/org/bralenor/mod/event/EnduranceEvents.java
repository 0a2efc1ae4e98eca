/*
 * Changes the damage a server player with endurance takes from hits that are neither projectiles
 * nor thorns. First a HIGH-priority force field check may cancel the whole hit. The
 * normal-priority handler then reflects part of the damage back, and cuts the rest by an amount
 * that grows with armor pieces and armor points, is capped, and shrinks with the attacker's
 * penetration. Force-field state and cooldown live in the player's PlayerStats attachment. The
 * per-tick handler counts the cooldown down and turns the field back on.
 */
package org.bralenor.mod.event;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.bralenor.mod.attachment.ModAttachment;
import org.bralenor.mod.attachment.custom.PlayerStats;
import org.bralenor.mod.network.payloads.ForceFieldPayload;

@EventBusSubscriber(modid = "statsurge")
public class EnduranceEvents {

    /**
     * 20 ticks × 60 = 1200 ticks, counted down one per server player tick by onForceFieldTick.
     */
    private static final int FORCE_FIELD_COOLDOWN_TICKS = 20 * 60; // 1 min
    /**
     * The largest fraction of a hit that endurance can remove, applied before penetration scales
     * it down.
     */
    private static final float DAMAGE_REDUCTION_CAP = 0.70f;

    @SubscribeEvent
    public static void onMeleeDamage(LivingDamageEvent.Pre event) {
        // Only server players take part, so this never runs on the client.
        if (!(event.getEntity() instanceof ServerPlayer victim)) return;

        // Ignore projectile damage
        if (event.getSource().is(DamageTypeTags.IS_PROJECTILE)) return;

        // Ignore thorns damage
        if(event.getSource().typeHolder().is(Identifier.withDefaultNamespace("thorns"))) return;

        PlayerStats stats = victim.getData(ModAttachment.PLAYER_STATS.get());
        int enduranceLevel = stats.getEndurance();
        // Endurance 0 or below turns off both reflection and reduction.
        if (enduranceLevel <= 0) return;

        // This is the damage as left by handlers that ran earlier. After the HIGH-priority force
        // field has blocked a hit, the value is 0, so no reflection and no reduction follow.
        float originalDamage = event.getNewDamage();

        //true damage pending skips the defensive calculations
        if(event.getSource().getEntity() instanceof ServerPlayer attacker) {
            PlayerStats attackerStats = attacker.getData(ModAttachment.PLAYER_STATS.get());
            if(attackerStats.isTrueDamagePendingFlag()) {
                // The attacker's pending true-damage flag lets this single hit through with no
                // reflection or reduction. Clearing it means the next hit is handled normally
                // again.
                attackerStats.setTrueDamagePendingFlag(false);
                return;
            }
        }

        // Lvl 5 and above damage reflection
        if (enduranceLevel >= 5 && event.getSource().getEntity() instanceof LivingEntity attackerEntity) {
            // At level 10, an 8-damage hit reflects 8 × 0.10 = 0.8 to the attacker.
            float thornsDamage = originalDamage * getThornsDamagePercent(enduranceLevel);
            if (thornsDamage > 0) {
                // A thorns damage source is used because both handlers here ignore thorns. A
                // player with endurance who is hit by the reflection does not reflect it again.
                attackerEntity.hurt(victim.damageSources().thorns(victim), thornsDamage);
            }
        }

        // Count equipped armor pieces
        int equippedPieces = countEquippedArmorPieces(victim);
        // With no pieces worn, the hit is not reduced. Reflection has already happened above.
        if (equippedPieces == 0) return;

        // Base reduction from endurance
        float reductionPerPiece = getReductionPerPiece(enduranceLevel);
        // At level 10 with four pieces, this is 0.05 × 4 = 0.20.
        float baseReduction = reductionPerPiece * equippedPieces;

        // Bonus reduction for total armor points
        int totalArmorPoints = victim.getArmorValue();
        // 20 armor points add 0.005, so the total in the example is 0.205.
        float armorBonus = getArmorBonus(totalArmorPoints);

        // At level 20 with four pieces, 0.22 × 4 = 0.88, which the cap cuts to 0.70.
        float totalReduction = Math.min(baseReduction + armorBonus, DAMAGE_REDUCTION_CAP);

        // Check if the attacker is a player
        if (event.getSource().getEntity() instanceof ServerPlayer playerAttacker) {
            // The attacker's penetration lowers the damage reduction
            PlayerStats attackerStats = playerAttacker.getData(ModAttachment.PLAYER_STATS.get());
            int penetrationLevel = attackerStats.getPenetration();
            if (penetrationLevel > 0) {
                // Uses the same level table as PenetrationEvents, so the two files stay in step.
                float penetrationPercent = PenetrationEvents.getPenetrationPercent(penetrationLevel);
                // Calculate the penetration to apply only to damage reduction
                // Penetration scales the reduction rather than the damage: 0.70 × (1 − 0.75) =
                // 0.175.
                totalReduction *= (1 - penetrationPercent);
            }
        }

        // 10 damage with a 0.205 reduction becomes 10 × 0.795 = 7.95.
        float reducedDamage = originalDamage * (1 - totalReduction);
        event.setNewDamage(reducedDamage);
    }

    private static int countEquippedArmorPieces(ServerPlayer player) {
        // Any non-empty stack in an armor slot counts, whether or not it gives armor points. The
        // result is 0 to 4.
        int count = 0;
        if (!player.getItemBySlot(EquipmentSlot.HEAD).isEmpty()) count++;
        if (!player.getItemBySlot(EquipmentSlot.CHEST).isEmpty()) count++;
        if (!player.getItemBySlot(EquipmentSlot.LEGS).isEmpty()) count++;
        if (!player.getItemBySlot(EquipmentSlot.FEET).isEmpty()) count++;
        return count;
    }

    private static float getReductionPerPiece(int level) {
        // Levels 1–10 step by 0.005 and 11–14 by 0.01, then the steps grow. Levels of 0 or less
        // never reach this because of the early return.
        return switch (level) {
            case 1 -> 0.005f;
            case 2 -> 0.01f;
            case 3 -> 0.015f;
            case 4 -> 0.02f;
            case 5 -> 0.025f;
            case 6 -> 0.03f;
            case 7 -> 0.035f;
            case 8 -> 0.04f;
            case 9 -> 0.045f;
            case 10 -> 0.05f;
            case 11 -> 0.06f;
            case 12 -> 0.07f;
            case 13 -> 0.08f;
            case 14 -> 0.09f;
            case 15 -> 0.12f;
            case 16 -> 0.14f;
            case 17 -> 0.16f;
            case 18 -> 0.18f;
            case 19 -> 0.20f;
            default -> 0.22f; // 20+
        };
    }

    private static float getArmorBonus(int totalArmorPoints) {
        // Thresholds are checked from highest down, so the first match gives the largest bonus
        // that applies.
        if (totalArmorPoints >= 25) return 0.01f;
        if (totalArmorPoints >= 17) return 0.005f;
        if (totalArmorPoints >= 10) return 0.003f;
        if (totalArmorPoints >= 1) return 0.001f;
        return 0f;
    }

    private static float getThornsDamagePercent(int level) {
        // Only called for level 5 or more. The default covers level 20 and above.
        return switch (level) {
            case 5 -> 0.05f;
            case 6 -> 0.06f;
            case 7 -> 0.07f;
            case 8 -> 0.08f;
            case 9 -> 0.09f;
            case 10 -> 0.10f;
            case 11 -> 0.12f;
            case 12 -> 0.14f;
            case 13 -> 0.16f;
            case 14 -> 0.18f;
            case 15 -> 0.25f;
            case 16 -> 0.30f;
            case 17 -> 0.35f;
            case 18 -> 0.40f;
            case 19 -> 0.45f;
            default -> 0.50f; // 20+
        };
    }

    // Lvl 20 force field: blocks a whole hit and reflects it
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onForceField(LivingDamageEvent.Pre event) {
        // Runs at HIGH priority, so it sees the hit before onMeleeDamage does.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        if (event.getSource().is(DamageTypeTags.IS_PROJECTILE)) return;

        // Ignore thorns damage
        if(event.getSource().typeHolder().is(Identifier.withDefaultNamespace("thorns"))) return;

        PlayerStats stats = player.getData(ModAttachment.PLAYER_STATS.get());
        if (stats.getEndurance() < 20) return;

        // The flag is false while the cooldown is running, so only one hit is blocked per
        // activation.
        if (!stats.isForceFieldActive()) return;

        // Block the entire hit and reflect it to the attacker
        float blockedDamage = event.getNewDamage();
        // Later handlers read 0 through getNewDamage, so nothing more is reflected or reduced.
        event.setNewDamage(0);

        if (event.getSource().getEntity() instanceof LivingEntity attacker) {
            // The full blocked amount goes back to a living attacker. Attacks from non-living
            // sources are blocked without any reflection.
            attacker.hurt(player.damageSources().thorns(player), blockedDamage);
        }

        // After blocking a hit the force field goes on cooldown
        stats.setForceFieldActive(false);
        stats.setForceFieldCooldown(FORCE_FIELD_COOLDOWN_TICKS);
        // Tells the client the field is down, to match the server state.
        PacketDistributor.sendToPlayer(player, new ForceFieldPayload(false));

        if (player.level() instanceof ServerLevel serverLevel) {
            serverLevel.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.SHIELD_BLOCK, SoundSource.PLAYERS, 1.0F, 0.8F);
            serverLevel.sendParticles(ParticleTypes.CRIT,
                    player.getX(), player.getY() + 1, player.getZ(),
                    20, 0.5, 0.5, 0.5, 0.3);
        }
    }

    @SubscribeEvent
    public static void onForceFieldTick(PlayerTickEvent.Post event) {
        // Cooldown and activation are changed on the server only. The client learns of them
        // through ForceFieldPayload.
        if (event.getEntity().level().isClientSide()) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        PlayerStats stats = player.getData(ModAttachment.PLAYER_STATS.get());
        if (stats.getEndurance() < 20) return;

        // Reduce cooldown of Force Field
        if (!stats.isForceFieldActive() && stats.getForceFieldCooldown() > 0) {
            stats.decrementForceFieldCooldown();

            // If cooldown ended (active again)
            if (stats.getForceFieldCooldown() == 0) {
                stats.setForceFieldActive(true);
                // Send packet activation on player
                PacketDistributor.sendToPlayer(player, new ForceFieldPayload(true));

                // The sound and particles come from the server level, so nearby players see and
                // hear the field return.
                if (player.level() instanceof ServerLevel serverLevel) {
                    serverLevel.playSound(null, player.blockPosition(),
                            SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 0.5F, 1.2F);
                    serverLevel.sendParticles(ParticleTypes.ENCHANT,
                            player.getX(), player.getY() + 1, player.getZ(),
                            30, 0.5, 0.5, 0.5, 0.2);
                }
            }
        }
    }
}
