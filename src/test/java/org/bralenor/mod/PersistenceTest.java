/*
 * Checks what survives death, relog and restart. Each test starts from the same levels, 3, 7, 4, 5
 * and 6, and 100 blood, set on the server and synced by setStats.
 */
package org.bralenor.mod;

import static org.bralenor.mod.Game.serverStats;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Main;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.bralenor.mod.attachment.custom.PlayerStats;
import org.bralenor.mod.data.ModDifficultyData;
import org.bralenor.mod.entity.custom.BloodOrbEntity;

class PersistenceTest {
    @BeforeEach
    void newWorld() {
        Game.start();
        Game.setStats(s -> {
            s.setVitality(3);
            s.setStrength(7);
            s.setAgility(4);
            s.setEndurance(5);
            s.setPenetration(6);
            s.setBloodPoints(100);
        });
    }

    private static void assertLevels(PlayerStats s) {
        assertEquals(List.of(3, 7, 4, 5, 6), List.of(s.getVitality(), s.getStrength(), s.getAgility(), s.getEndurance(), s.getPenetration()));
    }

    @Test
    void deathKeepsTheLevelsAndReappliesAgilitySpeed() {
        // genericKill with the largest float damage kills Dev outright.
        Game.capture(() -> Main.dev().hurt(Main.dev().damageSources().genericKill(), Float.MAX_VALUE));
        assertLevels(serverStats());
        assertEquals(0, serverStats().getBloodPoints());
        // Agility 4 adds 2.5 % per level to the 0.1 base speed: 0.1 × 1.1 = 0.11.
        assertEquals(0.1 * (1 + 4 * 0.025), Main.dev().getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
    }

    @Test
    void relogKeepsEverythingAndSyncsTheNewClient() {
        // relog gives the client a new player, so its stats can only come from a fresh sync.
        Game.run("relog");
        assertLevels(serverStats());
        assertLevels(Game.clientStats());
        assertEquals(100, Game.clientStats().getBloodPoints());
    }

    @Test
    void restartLoadsStatsTheBloodBonusAndLyingOrbs() {
        Game.run("/statsurge bonus_points 7", "kill " + Game.spawn("zombie"));
        int orb = Main.server.overworld().getAllEntities().stream().filter(e -> e instanceof BloodOrbEntity)
                .mapToInt(e -> ((BloodOrbEntity) e).getValue()).findFirst().orElseThrow();
        // The orb lies in the world across the restart, so its value must be saved with it.
        assertTrue(Game.run("restart").contains("world saved"));
        assertLevels(serverStats());
        assertEquals(100, serverStats().getBloodPoints());
        assertEquals(7, ModDifficultyData.get(Main.server.overworld()).getBonusBloodPoints());
        Game.run("tick 20");
        // The 20 ticks let Dev pick up the reloaded orb, adding its value to the 100.
        assertEquals(100 + orb, serverStats().getBloodPoints());
    }
}
