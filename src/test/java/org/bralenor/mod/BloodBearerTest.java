/*
 * Checks blood bearers end to end: which mobs become bearers, that server and client agree on
 * them, and that a bearer is boosted, gives off its aura and is drawn with a blood overlay. Each
 * test starts a fresh world and drives it through Game's console lines.
 */
package org.bralenor.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Random;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;


class BloodBearerTest {
    @BeforeEach
    void newWorld() { Game.start(); }

    @Test
    void theUuidRollMakesTheSameBearersOnServerAndClient() {
        Game.run("spawn zombie 150");
        int bearers = 0;
        for (Entity e : Main.server.overworld().getAllEntities()) {
            if (!(e instanceof LivingEntity) || e == Main.dev()) continue;
            // Repeats the join roll: a Random seeded with the UUID's low 64 bits gives a float
            // below 0.06 for about 6 % of mobs, and the same UUID on both sides lets the client
            // reach the same answer.
            boolean rolled = new Random(e.getUUID().getLeastSignificantBits()).nextFloat() < 0.06f;
            assertEquals(rolled, e.getTags().contains("blood_bearer"), e.toString());
            assertEquals(rolled, Minecraft.getInstance().level.getEntity(e.getId()).getTags().contains("blood_bearer"), e.toString());
            if (rolled) bearers++;
        }
        // With 150 zombies at 6 % about 9 are expected; the bounds only reject none or far too
        // many.
        assertTrue(bearers > 0 && bearers < 40, String.valueOf(bearers));
    }

    @Test
    void aBearerIsBoostedGivesOffItsAuraAndIsDrawnBloody() {
        Game.spawn("husk");
        Game.run("/statsurge spawn_blood_bearer");
        LivingEntity bearer = (LivingEntity) Main.server.overworld().getAllEntities().stream()
                .filter(e -> e.getTags().contains("blood_bearer")).findFirst().orElseThrow();
        double baseHealth = bearer.getAttribute(Attributes.MAX_HEALTH).getBaseValue();
        // Max health triples and current health is raised to match, so the bearer starts at full
        // health.
        assertEquals(baseHealth * 3, bearer.getMaxHealth(), 1e-6);
        assertEquals(bearer.getMaxHealth(), bearer.getHealth(), 1e-6);
        assertEquals(bearer.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue() * 1.5, bearer.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
        // 0.23 is the husk's base movement speed, boosted by half.
        assertEquals(0.23 * 1.5, bearer.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);

        Game.run("tick 10");
        // After 10 ticks are skipped, the next 9 must print exactly three single blood_aura
        // particles.
        String aura = Game.run("tick 9");
        assertEquals(3, Game.count(aura, "[particles] statsurge:blood_aura_particle x1"), aura);

        String frame = Game.run("render");
        assertTrue(frame.contains("BloodAuraParticle"), frame);
        int bloodLayers = Game.count(frame, "model statsurge:textures/entity/humanoid_overlay_blood.png")
                + Game.count(frame, "model statsurge:textures/entity/skeleton_overlay_blood.png");
        // The plain husk gets none; a creeper or spider bearer has no renderer here at all.
        assertEquals(Minecraft.getInstance().renderers.containsKey(bearer.getType()) ? 1 : 0, bloodLayers, frame);
    }
}
