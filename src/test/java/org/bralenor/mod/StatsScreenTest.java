/*
 * Drives a freshly started game through scripted commands, key presses and renders, then checks
 * both server and client stats and the text output that Game.run returns. The tests cover buying
 * agility levels with blood points, the doubled cost from level 11, refusal when blood runs short,
 * the configured level cap, and the stats key toggling the screen. Each test starts from a new
 * world because newWorld runs before it.
 */
package org.bralenor.mod;

import static org.bralenor.mod.Game.AGILITY;
import static org.bralenor.mod.Game.clientStats;
import static org.bralenor.mod.Game.serverStats;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Main;
import net.minecraft.world.entity.ai.attributes.Attributes;

class StatsScreenTest {
    @BeforeEach
    void newWorld() { Game.start(); }

    @Test
    void buyingLevelsSpendsBloodRaisesTheStatSyncsTheClientAndAwardsLevelFive() {
        String out = Game.run("/statsurge add_blood 1000", "key K", AGILITY, AGILITY, AGILITY, AGILITY);
        assertEquals(5, serverStats().getAgility());
        // Starting from level 1, each step costs 25 times the level being bought: 50, 75, 100 and
        // 125 for levels 2 to 5, which leaves 650.
        assertEquals(1000 - 50 - 75 - 100 - 125, serverStats().getBloodPoints());
        assertEquals(5, clientStats().getAgility());
        assertEquals(650, clientStats().getBloodPoints());
        // Base speed 0.1 rises by 2.5% per level, so at level 5 it is 0.1 × 1.125 = 0.1125.
        assertEquals(0.1 * (1 + 5 * 0.025), Main.dev().getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        assertTrue(out.contains("[particles] statsurge:upgrade_particle x25"), out);
        assertEquals(1, Game.count(out, "has made the advancement [Surging] (statsurge:stat_level_5)"), out);

        String frame = Game.run("render");
        // 150 is 25 × 6, the price of the next level.
        assertTrue(frame.contains("[gui] text \"Agility: Level 5/20\\n\\nCost: 150 Blood\""), frame);
    }

    @Test
    void fromLevelElevenTheCostDoubles() {
        Game.setStats(s -> {
            s.setAgility(10);
            // Going from 10 to 11 costs 25 × 11 doubled, which is 550, exactly the balance, so 0
            // must remain.
            s.setBloodPoints(25 * 11 * 2);
        });
        Game.run("key K", AGILITY);
        assertEquals(11, serverStats().getAgility());
        assertEquals(0, serverStats().getBloodPoints());
    }

    @Test
    void tooLittleBloodChangesNothing() {
        // One short of the 50 that the first upgrade from level 1 costs.
        Game.setStats(s -> s.setBloodPoints(49));
        String out = Game.run("key K", AGILITY);
        assertTrue(out.contains("[chat] Not enough blood points!"), out);
        assertFalse(out.contains("statsurge:upgrade_stat"), out);
        assertEquals(1, serverStats().getAgility());
        assertEquals(49, serverStats().getBloodPoints());
    }

    @Test
    void theConfigCapsTheLevel() {
        try {
            Game.config("maxStatLevel = 3\n");
            Game.setStats(s -> {
                s.setAgility(3);
                s.setBloodPoints(10000);
            });
            Game.run("key K", AGILITY);
            assertEquals(3, serverStats().getAgility());
            // At the cap the purchase is refused and none of the 10000 blood is spent.
            assertEquals(10000, serverStats().getBloodPoints());
        } finally {
            // Sits in finally so the config is reset even when an assertion above fails, and later
            // tests do not run with the cap of 3.
            Game.config(null);
        }
    }

    @Test
    void theStatsKeyOpensAndClosesTheScreen() {
        assertTrue(Game.run("key K").contains("[screen] opened StatsScreen"));
        // Pressing the same key while the screen is open closes it.
        assertTrue(Game.run("key K").contains("[screen] closed"));
    }
}
