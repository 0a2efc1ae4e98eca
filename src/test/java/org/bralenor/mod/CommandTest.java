/*
 * Checks the /statsurge commands typed by Dev or from the server console: add_blood with both
 * signs and without a player, bonus_points shown, set and kept at 0 or more, and
 * spawn_blood_bearer.
 */
package org.bralenor.mod;

import static org.bralenor.mod.Game.serverStats;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Main;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Monster;

class CommandTest {
    @BeforeEach
    void newWorld() { Game.start(); }

    @Test
    void addBloodRaisesAndLowersTheTotalOnBothSides() {
        String out = Game.run("/statsurge add_blood 500", "/statsurge add_blood -20");
        // Negative amounts are accepted and lower the total: 500 − 20 leaves 480, synced to the
        // client.
        assertTrue(out.contains("[command] [StatSurge] §fSe añadieron -20 puntos de sangre."), out);
        assertEquals(480, serverStats().getBloodPoints());
        assertEquals(480, Game.clientStats().getBloodPoints());
    }

    @Test
    void addBloodFromTheConsoleFailsForWantOfAPlayer() {
        // The server prefix runs the line from the console, which has no player to credit.
        String out = Game.run("server /statsurge add_blood 5");
        assertTrue(out.contains("[command failed] Error al dar sangre: A player is required to run this command here"), out);
        assertEquals(0, serverStats().getBloodPoints());
    }

    @Test
    void bonusPointsAreShownSetAndNeverNegative() {
        assertTrue(Game.run("/statsurge bonus_points").contains("Bono de sangre actual: §6+0"));
        assertTrue(Game.run("/statsurge bonus_points 3").contains("[chat] [StatSurge] §6Blood bonus per drop changed to: §f+3"));
        // The argument has a floor of 0, so -1 is refused and the bonus stays 3.
        assertTrue(Game.run("/statsurge bonus_points -1").contains("[command failed] Integer must not be less than 0, found -1"));
        assertTrue(Game.run("/statsurge bonus_points").contains("Bono de sangre actual: §6+3"));
    }

    @Test
    void everySummonedBearerIsOneByTheJoinRoll() {
        for (int i = 0; i < 10; i++) Game.run("/statsurge spawn_blood_bearer");
        List<Entity> monsters = Main.server.overworld().getAllEntities().stream().filter(e -> e instanceof Monster).toList();
        assertEquals(10, monsters.size());
        for (Entity m : monsters) {
            assertTrue(m.getTags().contains("blood_bearer"), m.toString());
            // Each summoned bearer also has a UUID that passes the 6 % join roll, so the tag and
            // the roll always agree.
            assertTrue(new Random(m.getUUID().getLeastSignificantBits()).nextFloat() < 0.06f, m.toString());
        }
    }
}
