/*
 * Server-side combat hooks. Knockback from a player's critical hit is scaled up by the attacker's
 * strength tier. A dying player drops all stored blood as orbs and is reset to zero. Other deaths
 * drop blood orbs valued by mob kind, the config multiplier and the level's bonus. Before each
 * player attack, a transient attack-damage modifier equal to strength is refreshed.
 */
package org.bralenor.mod.event;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.bralenor.mod.Config;
import org.bralenor.mod.attachment.ModAttachment;
import org.bralenor.mod.attachment.custom.PlayerStats;
import org.bralenor.mod.data.ModDifficultyData;
import org.bralenor.mod.entity.custom.BloodOrbEntity;
import org.bralenor.mod.network.payloads.SyncStatsPayload;

@EventBusSubscriber(modid = "statsurge")
public class CombatEvents {

    // ==========================================
    //                FUERZA
    // ==========================================
    @SubscribeEvent
    public static void onPlayerKnockback(LivingKnockBackEvent event) {
        LivingEntity target = event.getEntity();

        // Uses the target's last attacker, so only hits credited to a server-side player are
        // scaled.
        if (target.getLastHurtByMob() instanceof ServerPlayer attacker) {

            // Judges a critical hit from the attacker's state when knockback is applied: falling,
            // airborne, not climbing, not in water and not blinded.
            boolean isCrit = attacker.fallDistance > 0.0F
                    && !attacker.onGround()
                    && !attacker.onClimbable()
                    && !attacker.isInWater()
                    && !attacker.hasEffect(MobEffects.BLINDNESS);

            if (isCrit) {
                PlayerStats stats = attacker.getData(ModAttachment.PLAYER_STATS);
                int strengthLevel = stats.getStrength();

                // Tiers: 5–9 gives ×1.3, 10–14 gives ×1.6, 15–19 gives ×2.0, and 20 or more gives
                // ×2.5 with effects. A base knockback of 0.4 at strength 12 becomes 0.64; below 5
                // nothing changes.
                if(strengthLevel >= 5) {
                    if(strengthLevel >= 20) {
                        event.setStrength(event.getStrength() * 2.5f);
                        // The null player in playSound lets everyone nearby hear it, the attacker
                        // included.
                        if(target.level() instanceof ServerLevel srvLevel) {
                            srvLevel.playSound(null, target.blockPosition(), SoundEvents.ANVIL_LAND, SoundSource.PLAYERS, 0.8f, 0.5f);
                            srvLevel.sendParticles(ParticleTypes.EXPLOSION, target.getX(), target.getY() + 1.0D, target.getZ(), 3, 0.2D, 0.2D, 0.2D, 0.0D);
                        }
                    }
                    else if(strengthLevel >= 15) {
                        // Knockback de Fuerza
                        event.setStrength(event.getStrength() * 2.0f);
                    }
                    else if (strengthLevel >= 10) {
                        event.setStrength(event.getStrength() * 1.6f);
                    }
                    else if(strengthLevel >= 5) {
                        event.setStrength(event.getStrength() * 1.3f);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerAttackLog(LivingDamageEvent.Post event) {
        if (event.getSource().getEntity() instanceof ServerPlayer attacker) {
            PlayerStats stats = attacker.getData(ModAttachment.PLAYER_STATS);
            stats.getStrength();
        }
    }

    // ==========================================
    //        MOBS: LOGICA DE GOTAS
    // ==========================================
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        // Drops are decided only on the server, where orbs can be spawned and stats synced.
        if (entity.level().isClientSide()) return;

        ServerLevel level = (ServerLevel) entity.level();

        // A dying player drops the full blood total as orbs at the body, is set to 0 and gets a
        // sync packet; the return keeps players out of the mob drop logic below.
        if (entity instanceof ServerPlayer deadPlayer) {
            PlayerStats stats = deadPlayer.getData(ModAttachment.PLAYER_STATS);
            int currentBlood = stats.getBloodPoints();

            if (currentBlood > 0) {
                spawnBloodOrb(level, deadPlayer, currentBlood);
                stats.setBloodPoints(0);

                SyncStatsPayload syncPacket = new SyncStatsPayload(
                        stats.getVitality(), stats.getStrength(), stats.getAgility(),
                        stats.getBloodPoints(),
                        stats.getLifesaverCooldown(),
                        stats.isSpeedActive(),
                        0,
                        stats.getEndurance(),
                        stats.getPenetration()
                );
                PacketDistributor.sendToPlayer(deadPlayer, syncPacket);
            }
            return;
        }

        int baseBloodValue = 0;
        boolean isBloodBearer = false;

        if (entity instanceof Monster m) {
            isBloodBearer = BloodBearerEvents.isBloodBearer(m);

            if (isBloodBearer) {
                // Blood bearers give 200 to 900 points, since nextInt(701) yields 0–700, plus a
                // level-up sound. Zombified piglins give 7–10, and other monsters give 12–21.
                baseBloodValue = 200 + m.getRandom().nextInt(701);
                level.playSound(null, entity.blockPosition(), SoundEvents.PLAYER_LEVELUP, SoundSource.HOSTILE, 1.0F, 1.0F);
            } else if (m instanceof net.minecraft.world.entity.monster.zombie.ZombifiedPiglin) {
                baseBloodValue = 7 + entity.getRandom().nextInt(4);
            } else {
                baseBloodValue = 12 + entity.getRandom().nextInt(10);
            }

        } else if (entity instanceof net.minecraft.world.entity.animal.Animal) {
            // Animals give 8 only when the config enables it; any other living entity gives 4.
            if (Config.animalsDropBlood) {
                baseBloodValue = 8;
            }
        } else {
             baseBloodValue = 4;
        }
        // The multiplier applies to non-bearers only and is truncated before the bonus is added.
        // For example, base 15 with multiplier 1.5 and bonus 3 gives 22+3=25. With animal drops
        // disabled an animal still yields the bonus alone.
        int bonus = ModDifficultyData.get(level).getBonusBloodPoints();

        int finalBloodValue = isBloodBearer ? (baseBloodValue + bonus) : ((int)(baseBloodValue * Config.bloodMultiplier) + bonus);

        // Skips orb creation when the total is zero or negative.
        if (finalBloodValue > 0) {
            spawnBloodOrb(level, entity, finalBloodValue);
        }
    }

    /**
     * Splits the value into orbs of at most 250 each, all spawned half a block above the entity:
     * 620 becomes 250, 250 and 120.
     */
    private static void spawnBloodOrb(ServerLevel level, LivingEntity entity, int value) {
        int remaining = value;
        while (remaining > 0) {
            int currentOrbValue = Math.min(remaining, 250);

            BloodOrbEntity orb = new BloodOrbEntity(
                    level,
                    entity.getX(),
                    entity.getY() + 0.5D,
                    entity.getZ(),
                    currentOrbValue
            );

            level.addFreshEntity(orb);
            remaining -= currentOrbValue;
        }
    }
    // ==========================================
    //     FUERZA: BONO DE AGREGADO AL SWING
    // ==========================================
    @SubscribeEvent
    public static void onPlayerAttack(net.neoforged.neoforge.event.entity.player.AttackEntityEvent event) {
        // Refreshes the bonus before each swing so damage tracks the current strength: strength 7
        // adds 7 to attack damage. Only players with strength above 0 are touched.
        if (event.getEntity() instanceof ServerPlayer attacker) {
            PlayerStats stats = attacker.getData(ModAttachment.PLAYER_STATS);
            int strength = stats.getStrength();

            if (strength > 0) {
                net.minecraft.world.entity.ai.attributes.AttributeInstance attackAttr =
                        attacker.getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE);
                if(attackAttr != null) {
                    net.minecraft.resources.Identifier modId = net.minecraft.resources.Identifier.fromNamespaceAndPath("statsurge", "strength_boost_swing");
                    // Removing first keeps a single modifier under this id; the attribute does not
                    // accept a second modifier with the same id.
                    attackAttr.removeModifier(modId);

                    attackAttr.addTransientModifier(
                            new net.minecraft.world.entity.ai.attributes.AttributeModifier(
                                    modId, strength * 1.0, net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADD_VALUE
                            ));
                }
            }
        }
    }
}
