/*
 * Checks each stat's effect in play: strength's damage and knockback; agility's dash, eating
 * speed, effect lengths, jumps and mining; vitality's healing and safeguard; endurance's armor
 * cut, thorns and force field; and penetration's armor shred, true damage and aura. Each test sets
 * levels on the server through setStats, then reads the printed output, the player or a spawned
 * zombie.
 */
package org.bralenor.mod;

import static org.bralenor.mod.Game.serverStats;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Main;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.bralenor.mod.event.AgilityEvents;

class StatEffectsTest {
    @BeforeEach
    void newWorld() { Game.start(); }

    private static LivingEntity mob(int id) { return (LivingEntity) Game.entity(id); }

    /** A zombie that survives many hits. */
    private static int toughZombie() {
        int zombie = Game.spawn("zombie");
        // The max is raised before the health, since setHealth clamps to the current max.
        mob(zombie).getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        mob(zombie).setHealth(1000);
        return zombie;
    }

    @Test
    void strengthAddsDamageAndCriticalKnockback() {
        Game.setStats(s -> s.setStrength(10));
        int zombie = Game.spawn("zombie");
        // 11.00 is the bare-hand 1 plus 10 at strength 10.
        assertTrue(Game.run("attack " + zombie).contains("for 11.00"));
        assertTrue(Game.run("attack " + zombie + " crit").contains("[knockback] zombie#" + zombie + " pushed with strength 0.64"));
    }

    @Test
    void agilityDashesOnTheKeyWithACooldown() {
        Game.setStats(s -> s.setAgility(20));
        String out = Game.run("key V", "tick");
        // Level 20 dashes forward at 1.5 with a 0.3 lift.
        assertTrue(out.contains("[client] Dev motion (0.00, 0.30, 1.50)"), out);
        assertTrue(out.contains("[net] to server statsurge:dash"), out);
        assertTrue(out.contains("minecraft:entity.ender_dragon.flap"), out);
        assertTrue(Main.dev().hasEffect(MobEffects.INVISIBILITY));
        assertTrue(AgilityEvents.DASH_COOLDOWNS.get(Main.DEV) > 0);
        assertTrue(Game.clientStats().getDashCooldown() > 0);
        // A second press during the cooldown sends no dash.
        assertFalse(Game.run("key V").contains("statsurge:dash"));
        assertTrue(Game.run("render").contains("blit statsurge:textures/gui/dash_ui_complete.png"));
    }

    @Test
    void agilityShortensEatingAndDrinkingUpToHalf() {
        Game.setStats(s -> s.setAgility(8));
        // Agility 8 cuts 32 ticks to 26; agility 30 reaches the floor of half, 16.
        assertTrue(Game.run("eat bread").contains("32 ticks, now 26 ticks"));
        Game.setStats(s -> s.setAgility(30));
        assertTrue(Game.run("use potion").contains("32 ticks, now 16 ticks"));
    }

    @Test
    void agilityLengthensNewEffectsFromLevelFifteen() {
        Game.setStats(s -> s.setAgility(15));
        // Level 15 turns 200 ticks into 500 and level 20 into 2600, while the 12000-tick
        // regeneration is left as it is.
        assertTrue(Game.run("effect speed 200").contains("speed 500 ticks"));
        Game.setStats(s -> s.setAgility(20));
        assertTrue(Game.run("effect strength 200").contains("strength 2600 ticks"));
        assertTrue(Game.run("effect regeneration 12000").contains("regeneration 12000 ticks"));
    }

    @Test
    void agilityBoostsEveryThirdJumpFromLevelNine() {
        Game.setStats(s -> s.setAgility(8));
        assertFalse(Game.run("jump", "tick 20", "jump", "tick 20", "jump").contains("blaze"));
        Game.setStats(s -> s.setAgility(9));
        // At 8 three jumps bring no boost; at 9 the third one does, with one blaze sound and a
        // jump of 1.02 up and 1.20 forward.
        String out = Game.run("jump", "tick 20", "jump", "tick 20", "jump");
        assertEquals(1, Game.count(out, "minecraft:entity.blaze.shoot"), out);
        assertTrue(out.contains("[jump] Dev motion (0.00, 1.02, 1.20)"), out);
    }

    @Test
    void agilitySpeedsUpMining() {
        // With no agility mining speed is 1.05; agility 9 raises it to 1.45 and breaks stone in
        // 104 ticks.
        assertTrue(Game.run("dig stone").contains("mining speed 1.05"));
        Game.setStats(s -> s.setAgility(9));
        assertTrue(Game.run("dig stone").contains("mining speed 1.45, broken in 104 ticks"));
    }

    @Test
    void vitalityHealsSoonerAfterAHitAtHigherLevels() {
        Game.setStats(s -> s.setVitality(9));
        // At vitality 9, 25 ticks after a hit bring no healing, so health stays at 10.
        Game.run("hurt 10", "tick 25");
        assertEquals(10, Main.dev().getHealth(), 1e-6);
        Game.setStats(s -> s.setVitality(20));
        // At level 20 the same wait heals and shows two vitality particles.
        String out = Game.run("hurt 5", "tick 25");
        assertTrue(Main.dev().getHealth() > 5, String.valueOf(Main.dev().getHealth()));
        assertTrue(out.contains("[particles] statsurge:vitality_particle x2"), out);
    }

    @Test
    void bloodSafeguardCancelsOneDeathThenCoolsDown() {
        Game.setStats(s -> s.setVitality(20));
        // With vitality 20 the first death is cancelled, health refilled to 20 and a cooldown near
        // 12000 ticks, the 10 minutes of the chat line, started.
        String out = Game.run("die");
        assertTrue(out.contains("[chat] §6Blood Safeguard activated! §f(CD: 10 min)"), out);
        assertTrue(out.contains("minecraft:item.totem.use"), out);
        assertEquals(20, Main.dev().getHealth(), 1e-6);
        assertTrue(serverStats().getLifesaverCooldown() > 11990);
        // The safeguard flashes the screen like a totem break.
        assertTrue(Game.run("render").contains("[gui] fill (0,0)-(427,240) #"));

        // During the cooldown the second death goes through.
        out = Game.run("die");
        assertTrue(out.contains("[death] Dev died") && out.contains("Dev respawned"), out);
    }

    @Test
    void enduranceCutsMeleeDamagePerArmorPieceAndReflectsThorns() {
        int zombie = Game.spawn("zombie");
        Game.run("equip head iron_helmet", "equip chest iron_chestplate", "equip legs iron_leggings", "equip feet iron_boots");
        Game.setStats(s -> s.setEndurance(10));
        String out = Game.run("hurt 10 by " + zombie);
        // 15 armor points leave 6 of 10; endurance 10 with four pieces takes 0.05 x 4 + 0.003 more.
        assertTrue(out.contains("Dev took 4.78 damage"), out);
        // Thorns send 0.60 back to the melee attacker.
        assertTrue(out.contains("zombie#" + zombie + " took 0.60 damage (thorns by Dev)"), out);
        // An arrow is not melee, so only the armor applies and 6 of 10 get through.
        assertTrue(Game.run("hurt 10 by " + zombie + " arrow").contains("Dev took 6.00 damage"));
    }

    @Test
    void theForceFieldBlocksAHitThenRechargesAfterAMinute() {
        int zombie = Game.spawn("zombie");
        Game.setStats(s -> s.setEndurance(20));
        // At endurance 20 the field is up at once and the shield layer draws it.
        assertTrue(Game.run("render").contains("model statsurge:textures/entity/endurance_shield.png"));
        String out = Game.run("hurt 6 by " + zombie);
        // The first hit is absorbed entirely, its 6 is returned as thorns, and the field drops on
        // both sides.
        assertTrue(out.contains("Dev took 0.00 damage") && out.contains("took 6.00 damage (thorns by Dev)"), out);
        assertFalse(Game.clientStats().isForceFieldActive());
        assertFalse(Game.run("render").contains("endurance_shield"));
        assertTrue(Game.run("hurt 6 by " + zombie).contains("Dev took 6.00 damage"));
        // The field is still down after 1197 more ticks and comes back on the next one, with the
        // beacon sound and a force_field payload.
        Game.run("tick 1197");
        assertFalse(serverStats().isForceFieldActive());
        out = Game.run("tick");
        assertTrue(out.contains("minecraft:block.beacon.activate") && out.contains("statsurge:force_field"), out);
        assertTrue(Game.run("render").contains("endurance_shield"));
    }

    @Test
    void penetrationShredsArmorAndCriticalHitsStrikeHarder() throws InterruptedException {
        int zombie = toughZombie();
        Game.setStats(s -> s.setPenetration(10));
        Game.run("attack " + zombie);
        // Penetration 10 shreds 22 % of the zombie's 2 armor after a hit.
        assertEquals(2 * (1 - 0.22), mob(zombie).getAttributeValue(Attributes.ARMOR), 1e-6);

        Game.setStats(s -> {
            s.setPenetration(5);
            s.setStrength(10);
        });
        float before = mob(zombie).getHealth();
        Game.run("attack " + zombie + " crit");
        // 16.5 for the crit, less the 1 armor point left (a fifth of it absorbs), then +30 %.
        assertEquals(16.5 * (1 - 0.2 / 25) * 1.3, before - mob(zombie).getHealth(), 0.01);
        // The shred wears off once three seconds pass with no new hit.
        Game.run("tick");
        // The crit at penetration 5 left a 5 % shred.
        assertEquals(2 * (1 - 0.05), mob(zombie).getAttributeValue(Attributes.ARMOR), 1e-6);
        // The wait is in real time, not ticks, before the next tick removes the shred and restores
        // 2.
        Thread.sleep(3000);
        Game.run("tick");
        assertEquals(2, mob(zombie).getAttributeValue(Attributes.ARMOR), 1e-6);
    }

    @Test
    void penetrationChargesTrueDamageOverHits() {
        Game.setStats(s -> s.setPenetration(20));
        int zombie = toughZombie();
        // Two hits start the charge, shown by eight true_damage particles within 5 ticks; the
        // third makes the true damage pending and ends the charge.
        Game.run("attack " + zombie, "attack " + zombie);
        assertTrue(serverStats().isTrueDamageChargingFlag());
        assertTrue(Game.run("tick 5").contains("[particles] statsurge:true_damage_particle x8"));
        Game.run("attack " + zombie);
        assertTrue(serverStats().isTrueDamagePendingFlag());
        assertFalse(serverStats().isTrueDamageChargingFlag());
        // Once the strike is pending, the charge particles stop.
        assertFalse(Game.run("tick 10").contains("true_damage_particle"));
        // The next strike takes three more hits again.
        Game.run("attack " + zombie, "attack " + zombie);
        assertTrue(serverStats().isTrueDamageChargingFlag());
        assertFalse(serverStats().isTrueDamagePendingFlag());
        Game.run("attack " + zombie);
        assertTrue(serverStats().isTrueDamagePendingFlag());
    }

    @Test
    void theLevelTwentyAuraShredsNearbyArmorAndMarksIt() {
        int zombie = Game.spawn("zombie");
        Game.setStats(s -> s.setPenetration(20));
        String out = Game.run("tick 10");
        assertTrue(out.contains("[net] to client statsurge:aura_particle"), out);
        // The level 20 aura reaches nearby mobs without a hit: within 10 ticks the aura payload is
        // sent and the zombie keeps a quarter of its 2 armor.
        assertEquals(2 * 0.25, mob(zombie).getAttributeValue(Attributes.ARMOR), 1e-6);
        assertTrue(Game.run("render").contains("x AuraParticle, first: sprite statsurge:aura_particle size"));
    }
}
