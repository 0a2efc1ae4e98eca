/*
 * Checks blood orbs: what a kill drops under the config's multiplier, bonus and animal switch, a
 * bearer's larger drop, pickup crediting Dev on both sides, and a dead player's blood split into
 * orbs. orbValues reads the orbs lying in the overworld, sorted, so tests can compare them as
 * lists.
 */
package org.bralenor.mod;

import static org.bralenor.mod.Game.serverStats;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Main;
import net.minecraft.world.entity.Entity;

import org.bralenor.mod.entity.custom.BloodOrbEntity;

class BloodOrbTest {
    @BeforeEach
    void newWorld() { Game.start(); }

    private static List<Integer> orbValues() {
        return Main.server.overworld().getAllEntities().stream().filter(e -> e instanceof BloodOrbEntity)
                .map(e -> ((BloodOrbEntity) e).getValue()).sorted().toList();
    }

    @Test
    void aKilledMonsterDropsAnOrbThatDevPicksUp() {
        Game.run("kill " + Game.spawn("zombie"));
        List<Integer> orbs = orbValues();
        assertEquals(1, orbs.size());
        // A plain zombie's orb lies between 12 and 21 with the default multiplier 1.0 and no
        // bonus.
        assertTrue(orbs.get(0) >= 12 && orbs.get(0) <= 21, orbs.toString());

        String out = Game.run("tick 40");
        assertTrue(out.contains("[pickup] Dev picked up blood_orb"), out);
        assertEquals(List.of(), orbValues());
        // Picking up removes the orb and adds exactly its value to a total that started at 0.
        assertEquals(orbs.get(0), serverStats().getBloodPoints());
        assertEquals(orbs.get(0), Game.clientStats().getBloodPoints());
    }

    @Test
    void theMultiplierIsTruncatedBeforeTheBonusAndAnimalsFollowTheSwitch() {
        try {
            Game.config("bloodMultiplier = 2.5\nanimalsDropBlood = true\n");
            // Both spawn first: a rerolled bearer costs a tick, which would bring the cow's orb to Dev.
            int piglinId = Game.spawn("zombified_piglin");
            Game.run("/statsurge bonus_points 3", "kill " + Game.spawn("cow"));
            // A cow drops 8: 8 × 2.5 = 20 is truncated to int before the bonus is added, giving
            // 23.
            assertEquals(List.of((int) (8 * 2.5) + 3), orbValues());
            Game.run("kill " + piglinId);
            assertEquals(2, orbValues().size());
            // The cow's orb is the 23; the other is the piglin's, which must lie between (int)
            // 17.5 + 3 = 20 and 25 + 3 = 28, and orElse covers a piglin that also dropped 23.
            int piglin = orbValues().stream().filter(v -> v != 23).findFirst().orElse(23);
            assertTrue(piglin >= (int) (7 * 2.5) + 3 && piglin <= (int) (10 * 2.5) + 3, orbValues().toString());

            Game.config("animalsDropBlood = false\n");
            // The 40 ticks let Dev pick up the earlier orbs, so the list stays empty unless the
            // pig drops one.
            Game.run("tick 40", "/statsurge bonus_points 0", "kill " + Game.spawn("pig"));
            assertEquals(List.of(), orbValues());
        } finally {
            Game.config(null);
        }
    }

    @Test
    void aBearerDropsTwoToNineHundredWithoutTheMultiplier() {
        try {
            Game.config("bloodMultiplier = 10.0\n");
            Game.run("/statsurge spawn_blood_bearer");
            Entity bearer = Main.server.overworld().getAllEntities().stream().filter(e -> e.getTags().contains("blood_bearer")).findFirst().orElseThrow();
            Game.run("kill " + bearer.getId(), "tick 5");
            int total = serverStats().getBloodPoints();
            // Even 200 times 10 would pass 900, so staying within 200 to 900 shows the bearer's
            // drop ignores the multiplier.
            assertTrue(total >= 200 && total <= 900, String.valueOf(total));
        } finally {
            Game.config(null);
        }
    }

    @Test
    void aDeadPlayerDropsAllBloodInOrbsOfAtMost250() {
        Game.setStats(s -> s.setBloodPoints(620));
        Game.capture(() -> Main.dev().hurt(Main.dev().damageSources().genericKill(), Float.MAX_VALUE));
        // 620 splits into two full orbs of 250 and a rest of 120, and all of it leaves Dev's
        // total.
        assertEquals(List.of(120, 250, 250), orbValues());
        assertEquals(0, serverStats().getBloodPoints());
    }
}
