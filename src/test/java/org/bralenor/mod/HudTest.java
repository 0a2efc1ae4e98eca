/*
 * Checks the HUD: the gear with the blood total's digits, the toggle key hiding only the gear, the
 * stats screen hiding the vanilla bars, and logging out resetting the pulse and intro flags.
 */
package org.bralenor.mod;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import org.bralenor.mod.client.gui.StatHudOverlay;
import org.bralenor.mod.client.utils.HudIntroState;

class HudTest {
    @BeforeEach
    void newWorld() { Game.start(); }

    @Test
    void theGearShowsTheBloodAndTheToggleKeyHidesOnlyTheGear() {
        Game.setStats(s -> s.setBloodPoints(1234));
        String frame = Game.run("tick 60", "render");
        assertTrue(frame.contains("blit statsurge:textures/gui/engranaje_background.png (353,166)-(417,230)"), frame);
        // Each digit of 1234 is drawn from its own level image.
        for (String digit : new String[] {"1", "2", "3", "4"}) assertTrue(frame.contains("levels/" + digit + ".png"), frame);
        // The finally presses key 0 again so the next test starts with the gear shown.
        try {
            frame = Game.run("key 0", "render");
            assertFalse(frame.contains("engranaje"), frame);
            assertTrue(frame.contains("levels/4.png"), frame);
        } finally {
            Game.run("key 0");
        }
    }

    @Test
    void theStatsScreenHidesTheGameHudButDrawsTheGear() {
        String frame = Game.run("key K", "render");
        assertFalse(frame.contains("layer minecraft:hotbar") || frame.contains("layer minecraft:player_health"), frame);
        assertTrue(frame.contains("layer minecraft:chat"), frame);
        assertTrue(frame.contains("engranaje_background.png"), frame);
        // Pressing K again closes the screen and brings the hotbar back.
        assertTrue(Game.run("key K", "render").contains("layer minecraft:hotbar"));
    }

    @Test
    void loggingOutResetsTheUpgradePulseAndTheIntro() {
        // Buying a vitality level on the stats screen starts the upgrade pulse, and the 60 ticks
        // let the intro play.
        Game.run("/statsurge add_blood 1000", "key K", Game.VITALITY, "key K", "tick 60");
        assertTrue(StatHudOverlay.shouldPulseAfterUpgrade);
        assertTrue(HudIntroState.hasPlayedIntro());
        Game.run("relog");
        assertFalse(StatHudOverlay.shouldPulseAfterUpgrade);
        assertFalse(HudIntroState.hasPlayedIntro());
    }
}
