package org.bralenor.mod.event;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.bralenor.mod.attachment.ModAttachment;
import org.bralenor.mod.attachment.custom.PlayerStats;
import org.bralenor.mod.network.payloads.AuraParticlePayload;
import org.bralenor.mod.particle.ModParticles;

/**
 * Handles the penetration stat: attribute-based armor shredding, critical strike bonus from level
 * 5, true damage strike from level 15, and the level 20 aura.
 */
@EventBusSubscriber(modid = "statsurge")
public class PenetrationEvents {

    /**
     * Fixed ids mean a new application replaces the earlier modifier instead of stacking.
     */
    private static final Identifier ARMOR_MOD_ID = Identifier.fromNamespaceAndPath("statsurge", "penetration_armor");
    private static final Identifier TOUGHNESS_MOD_ID = Identifier.fromNamespaceAndPath("statsurge", "penetration_toughness");

    // Cache that tracks who was recently hit (not just last). Key: UUID entity, Value: last hit timestamp
    private static final Map<UUID, Long> lastHitTimestamp = new ConcurrentHashMap<>();

    private static final int AURA_RADIUS = 7;
    private static final long HIT_WINDOW_MS = 3000; // 3 secs

    // Listen to melee attacks of a player
    @SubscribeEvent
    public static void onPlayerAttack(AttackEntityEvent event) {
        // This event fires before the swing's damage, so the armor modifier already applies to
        // this hit.
        if (!(event.getEntity() instanceof ServerPlayer attacker)) return;
        if (!(event.getTarget() instanceof LivingEntity target)) return;

        PlayerStats stats = attacker.getData(ModAttachment.PLAYER_STATS.get());
        int penetrationLevel = stats.getPenetration();
        if (penetrationLevel <= 0) return;

        float percent = getPenetrationPercent(penetrationLevel);
        applyArmorPenetration(target, percent);

        // Update only the hit ones, not who is fleeing without being hit
        lastHitTimestamp.put(target.getUUID(), System.currentTimeMillis());

        // Lvl 5+: a critical hit arms the critical strike flag
        if(penetrationLevel >= 5) {
            //CHECK IF THIS HIT IS CRITICAL
            boolean thisHitIsCritical = isCriticalHit(attacker);
            // The damage event for this same swing comes after this, so the hit that arms the flag
            // also gets the bonus.
            if (!stats.isCriticalStrikeFlagActive() && thisHitIsCritical) stats.setCriticalStrikeFlagActive(true);
        }
    }

    // Listen to projectile hits
    @SubscribeEvent
    public static void onProjectileHit(ProjectileImpactEvent event) {
        if (!(event.getRayTraceResult() instanceof EntityHitResult hitResult)) return;
        if (!(hitResult.getEntity() instanceof LivingEntity target)) return;

        Projectile projectile = event.getProjectile();
        if (!(projectile.getOwner() instanceof ServerPlayer attacker)) return;

        PlayerStats stats = attacker.getData(ModAttachment.PLAYER_STATS.get());
        int penetrationLevel = stats.getPenetration();
        if (penetrationLevel <= 0) return;

        float percent = getPenetrationPercent(penetrationLevel);
        applyArmorPenetration(target, percent);

        // Update
        lastHitTimestamp.put(target.getUUID(), System.currentTimeMillis());
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onCriticalStrikeConsume(LivingDamageEvent.Pre event) {
        // HIGH priority raises the damage before endurance reduction, which then applies to the
        // boosted amount.
        if (!(event.getSource().getEntity() instanceof ServerPlayer attacker)) return;
        if (event.getSource().is(DamageTypeTags.IS_PROJECTILE)) return; /* not cons proj */

        PlayerStats stats = attacker.getData(ModAttachment.PLAYER_STATS.get());
        int penetrationLevel = stats.getPenetration();
        if (penetrationLevel < 5) return;

        //only if flag should be triggered
        if (!stats.isCriticalStrikeFlagActive()) return;

        boolean thisHitIsCritical = isCriticalHit(attacker);

        // +20% damage + strength bonus, capped at 40%
        float bonusPercent = 0.2f + 0.01f * stats.getStrength(); // 1% per STR
        // Strength 10 gives 0.30, so 10 damage becomes 13. Strength 20 or more stays at 0.40.
        bonusPercent = Math.min(bonusPercent, 0.40f);

        float currentDamage = event.getNewDamage();
        float newDamage = currentDamage * (1 + bonusPercent);
        event.setNewDamage(newDamage);

        //keep the flag only if this hit is critical too
        stats.setCriticalStrikeFlagActive(thisHitIsCritical);
    }

    // Counts hits toward the lvl 15+ true damage strike
    @SubscribeEvent
    public static void onHitCounterForTrueDamage(LivingDamageEvent.Post event) {
        // Post counts every damaging hit by the player, projectiles included. onTrueDamageTrigger
        // resets the counter.
        if (!(event.getSource().getEntity() instanceof ServerPlayer attacker)) return;

        PlayerStats stats = attacker.getData(ModAttachment.PLAYER_STATS.get());
        int penetrationLevel = stats.getPenetration();
        if (penetrationLevel < 15) return; // only lvl 15-20

        // Increment;
        stats.incrementPenetrationHitCounter();

        // hit before (3 lvl20 or 4 lvl15) should trigger charge particles
        int threshold = (penetrationLevel >= 20) ? 3 : 4;
        // At level 20 the counter reaches 2 after the second hit, which starts the charge
        // particles for the third.
        if (stats.getPenetrationHitCounter() == threshold - 1) {
            stats.setTrueDamageChargingFlag(true);
        }
    }

    /**
     * HIGHEST, so the pending flag is set before EnduranceEvents reads it. The Post counter for
     * this hit has not run yet, hence the + 1, and the reset to -1 that it brings back to 0.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onTrueDamageTrigger(LivingDamageEvent.Pre event) {
        if (!(event.getSource().getEntity() instanceof ServerPlayer attacker)) return;

        PlayerStats stats = attacker.getData(ModAttachment.PLAYER_STATS.get());
        int penetrationLevel = stats.getPenetration();
        if (penetrationLevel < 15) { //only lvl 15-20
            // Clears any leftover flag so it cannot apply to this hit.
            stats.setTrueDamagePendingFlag(false);
            return;
        }

        int threshold = (penetrationLevel >= 20) ? 3 : 4;
        int currentCounter = stats.getPenetrationHitCounter();

        // This hit reaches the threshold
        if (currentCounter + 1 >= threshold) {
            stats.setTrueDamagePendingFlag(true);
            //resetting charging flag and counter
            stats.setTrueDamageChargingFlag(false);
            stats.setPenetrationHitCounter(-1);
        } else {
            stats.setTrueDamagePendingFlag(false);
        }
    }

    @SubscribeEvent
    public static void onAuraTick(PlayerTickEvent.Post event) {
        if (event.getEntity().level().isClientSide()) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        PlayerStats stats = player.getData(ModAttachment.PLAYER_STATS.get());
        if (stats.getPenetration() < 20) return;
        stats.incrementAuraTickCounter();
        // Runs every 10 ticks, twice per second.
        if (stats.getAuraTickCounter() % 10 != 0) return;

        // The aura always uses the level 20 value, 0.75.
        float percent = getPenetrationPercent(20);
        AABB areaBox = player.getBoundingBox().inflate(AURA_RADIUS);
        List<LivingEntity> nearby = player.level().getEntitiesOfClass(
                LivingEntity.class, areaBox,
                le -> le != player && le.isAlive()
        );

        long now = System.currentTimeMillis();

        for (LivingEntity entity : nearby) {
            double distance = player.distanceTo(entity);
            // Only entities inside the inflated box are checked at all. The box is wider than this
            // radius, so some entities in it are over 7 blocks away.
            boolean insideRadius = (distance <= AURA_RADIUS);

            // Try to fetch last hit by the player
            Long lastHit = lastHitTimestamp.get(entity.getUUID());
            // Entities outside the radius but still in the box stay affected for 3 seconds after
            // their last recorded hit.
            boolean recentlyHitByUser = (lastHit != null && (now - lastHit < HIT_WINDOW_MS));

            //if he doesn't meets criteria, skip
            if (!insideRadius && !recentlyHitByUser) continue;

            // Apply aura penetration
            applyArmorPenetration(entity, percent);

            // Send particle occasionally
            PacketDistributor.sendToPlayersTrackingEntity(
                    entity,
                    new AuraParticlePayload(entity.getId(), player.getUUID())
            );

            // If he is really nearby, update the last hit timestamp
            if (insideRadius) {
                // Refreshing the timestamp keeps the aura on for 3 seconds after the entity leaves
                // the radius.
                lastHitTimestamp.put(entity.getUUID(), now);
            }
        }
    }

    // Lifts the shred once no hit or aura has refreshed it within the hit window
    @SubscribeEvent
    public static void onShredExpire(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof LivingEntity target) || target.level().isClientSide()) return;
        Long lastHit = lastHitTimestamp.get(target.getUUID());
        if (lastHit == null || System.currentTimeMillis() - lastHit < HIT_WINDOW_MS) return;
        lastHitTimestamp.remove(target.getUUID());
        AttributeInstance armorAttr = target.getAttribute(Attributes.ARMOR);
        if (armorAttr != null) armorAttr.removeModifier(ARMOR_MOD_ID);
        AttributeInstance toughnessAttr = target.getAttribute(Attributes.ARMOR_TOUGHNESS);
        if (toughnessAttr != null) toughnessAttr.removeModifier(TOUGHNESS_MOD_ID);
    }

    // A dead entity no longer ticks, so its entry is dropped here
    @SubscribeEvent
    public static void onTargetDeath(LivingDeathEvent event) {
        lastHitTimestamp.remove(event.getEntity().getUUID());
    }

    /**
     * Removing first is needed, because adding a modifier with an id already present on the
     * attribute throws. The latest percent wins. At 0.75, ADD_MULTIPLIED_TOTAL turns 20 armor into
     * 20 × (1 − 0.75) = 5.
     */
    private static void applyArmorPenetration(LivingEntity target, float percent) {
        // Reduce armor
        AttributeInstance armorAttr = target.getAttribute(Attributes.ARMOR);
        if (armorAttr != null) {
            armorAttr.removeModifier(ARMOR_MOD_ID);
            armorAttr.addTransientModifier(new AttributeModifier(
                    ARMOR_MOD_ID, -percent, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
            ));
        }

        // Reduce toughness
        AttributeInstance toughnessAttr = target.getAttribute(Attributes.ARMOR_TOUGHNESS);
        if (toughnessAttr != null) {
            toughnessAttr.removeModifier(TOUGHNESS_MOD_ID);
            toughnessAttr.addTransientModifier(new AttributeModifier(
                    TOUGHNESS_MOD_ID, -percent, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
            ));
        }
    }

    private static boolean isCriticalHit(ServerPlayer player) {
        // Minecraft crit conditions: falling, not on ground, not climbing, not in water, not blind
        return player.fallDistance > 0.0F && !player.onGround()
                && !player.onClimbable() && !player.isInWater()
                && !player.hasEffect(MobEffects.BLINDNESS);
    }

    /**
     * Package-private because EnduranceEvents uses it. Levels 14 and 15 share 0.35. Level 0 and
     * below fall to the 0.75 default, so callers check for level > 0 first.
     */
    static float getPenetrationPercent(int lvl) {
        return switch (lvl) {
            case 1 -> 0.01f;
            case 2 -> 0.02f;
            case 3 -> 0.03f;
            case 4 -> 0.04f;
            case 5 -> 0.05f;
            case 6 -> 0.09f;
            case 7 -> 0.12f;
            case 8 -> 0.15f;
            case 9 -> 0.19f;
            case 10 -> 0.22f;
            case 11 -> 0.25f;
            case 12 -> 0.28f;
            case 13 -> 0.32f;
            case 14, 15 -> 0.35f;
            case 16 -> 0.44f;
            case 17 -> 0.52f;
            case 18 -> 0.60f;
            case 19 -> 0.68f;
            default -> 0.75f; // 20+
        };
    }

    // charge penetration particles
    @SubscribeEvent
    public static void onTrueDamageChargeParticles(PlayerTickEvent.Post event) {
        // Server side only
        if (event.getEntity().level().isClientSide()) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        PlayerStats stats = player.getData(ModAttachment.PLAYER_STATS.get());
        // The flag is set at threshold − 1 hits and cleared when the strike triggers.
        if (!stats.isTrueDamageChargingFlag()) return;

        // Tick counter fixes delay between spawn
        if (player.tickCount % 5 != 0) return; // 4 bursts per second

        if (player.level() instanceof ServerLevel serverLevel) {
            double baseX = player.getX();
            double baseY = player.getY();
            double baseZ = player.getZ();

            // Spawn particles
            serverLevel.sendParticles(
                    ModParticles.TRUE_DAMAGE_PARTICLE.get(),
                    baseX, baseY, baseZ,
                    8, // more particles
                    0.3, 0.1, 0.3, // bigger spread
                    0.06 // slightly higher speed
            );
        }
    }
}
