/*
 * Turns some monsters into blood bearers when they join a level. A roll seeded from the UUID lets
 * both client and server pick the same monsters and tag them alike. On the server the tagged
 * monster gets tripled health, half again its base damage and half again its base speed. Each
 * server tick then sends aura particles around it. The renderers read the same tag through
 * isBloodBearer.
 */
package org.bralenor.mod.event;

import java.util.Random;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import org.bralenor.mod.particle.ModParticles;

@EventBusSubscriber(modid = "statsurge")
public class BloodBearerEvents {

    /**
     * The entity tag that marks a blood bearer; every check goes through isBloodBearer.
     */
    private static final String BLOOD_BEARER_TAG = "blood_bearer";

    // Seeded from the UUID so client and server reach the same result
    private static boolean shouldBecomeBloodBearer(Monster monster, float chance) {
        // The seed is the lower 64 bits of the UUID. Any side with the same UUID gets the same
        // first float, and so the same result.
        long seed = monster.getUUID().getLeastSignificantBits();
        Random syncedRandom = new Random(seed);
        return syncedRandom.nextFloat() < chance;
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof Monster monster) {

            // Monsters already tagged, such as ones reloaded with their tags, skip the roll and
            // the modifiers.
            if (isBloodBearer(monster)) return;

            // Deterministic spawn roll
            float chance = 0.06F;
            // About 6% of monsters pass; a monster that fails stays unmarked for good, since its
            // roll never changes.
            if (!shouldBecomeBloodBearer(monster, chance)) return;

            // Mark as Blood Bearer
            monster.addTag(BLOOD_BEARER_TAG);

            // Attribute changes happen only on the server, queued to run on a later server task
            // rather than inside the join event.
            if (!event.getLevel().isClientSide()) {
                monster.level().getServer().execute(() -> {

                    Identifier healthId = Identifier.fromNamespaceAndPath("statsurge", "blood_bearer_health");
                    Identifier damageId = Identifier.fromNamespaceAndPath("statsurge", "blood_bearer_damage");
                    Identifier speedId = Identifier.fromNamespaceAndPath("statsurge", "blood_bearer_speed");

                    // Health
                    AttributeInstance maxHealth = monster.getAttribute(Attributes.MAX_HEALTH);
                    // The null check on the modifier stops a second copy from being added if the
                    // task runs again for this monster.
                    if (maxHealth != null && maxHealth.getModifier(healthId) == null) {
                        // The modifier adds twice the current maximum health, so 20 becomes 60,
                        // and health is then filled to the new maximum.
                        maxHealth.addPermanentModifier(new AttributeModifier(healthId, monster.getMaxHealth() * 2.0, AttributeModifier.Operation.ADD_VALUE));
                        monster.setHealth(monster.getMaxHealth());
                    }

                    // Damage
                    AttributeInstance damage = monster.getAttribute(Attributes.ATTACK_DAMAGE);
                    if (damage != null && damage.getModifier(damageId) == null) {
                        // ADD_MULTIPLIED_BASE adds 50% of the base value, so a base of 3 damage
                        // becomes 4.5.
                        damage.addPermanentModifier(new AttributeModifier(damageId, 0.5, AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
                    }

                    // Speed
                    AttributeInstance speed = monster.getAttribute(Attributes.MOVEMENT_SPEED);
                    if (speed != null && speed.getModifier(speedId) == null) {
                        speed.addPermanentModifier(new AttributeModifier(speedId, 0.5, AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
                    }
                });
            }
        }
    }

    public static boolean isBloodBearer(Monster monster) {
        return monster.getTags().contains(BLOOD_BEARER_TAG);
    }

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Pre event) {
        if (event.getEntity().level().isClientSide()) return;

        if (event.getEntity() instanceof Monster monster) {
            // Skips the first five ticks after spawning, then sends one aura particle every third
            // tick. The particle sits within 0.7 blocks of the centre horizontally and anywhere up
            // the hitbox height.
            if (monster.tickCount > 5 && isBloodBearer(monster)) {
                if (monster.tickCount % 3 == 0) {
                    if (monster.level() instanceof ServerLevel serverLevel) {
                        serverLevel.sendParticles(ModParticles.BLOOD_AURA_PARTICLE.get(), monster.getX() + (monster.getRandom().nextDouble() - 0.5) * 1.4, monster.getY() + monster.getRandom().nextDouble() * monster.getBbHeight(), monster.getZ() + (monster.getRandom().nextDouble() - 0.5) * 1.4, 1, 0, 0.05, 0, 0.0);
                    }
                }
            }
        }
    }

}
