/*
 * Checks mod loading and the common config: the loading output must name each registry entry,
 * payload, key mapping, renderer, particle provider, GUI layer and command, and rewriting the file
 * must update Config or fall back to defaults.
 */
package org.bralenor.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void loadingRegistersEveryPartOfTheMod() {
        // Game.start keeps the first load's output, so this passes whichever test ran first.
        String out = Game.start();
        for (String line : new String[] {
                "registered attachment_types statsurge:player_stats", "registered entity_type statsurge:blood_orb",
                "payload statsurge:sync_stats (to client)", "payload statsurge:upgrade_stat (to server)", "payload statsurge:dash (to server)",
                "key mapping key.statsurge.open_stats \"Open Stats\" on key K in \"StatSurge\"", "key mapping key.statsurge.dash",
                "key mapping key.statsurge.toggle_hud", "minecraft:zombie renderer BloodBearerZombieRenderer layers [BloodBearerLayer]",
                "player skin WIDE renderer PlayerRenderer layers [EnduranceShieldLayer]", "entity renderer for statsurge:blood_orb",
                "particle provider for statsurge:true_damage_particle", "gui layer statsurge:dash_hud", "commands: [/statsurge]",
                "(ClientModEvents) MINECRAFT NAME >> Dev", "config statsurge-common.toml (defaults): maxStatLevel=20 bloodMultiplier=1.0 animalsDropBlood=true"}) {
            assertTrue(out.contains(line), line);
        }
        assertFalse(out.contains("MISSING"), out);
    }

    @Test
    void theConfigFileReachesConfigAndOutOfRangeValuesFallBackToDefaults() {
        Game.start();
        try {
            Game.config("maxStatLevel = 30\nbloodMultiplier = 2.5\nanimalsDropBlood = false\n");
            assertEquals(30, Config.maxStatLevel);
            assertEquals(2.5, Config.bloodMultiplier);
            assertFalse(Config.animalsDropBlood);

            // 500 and 0.01 lie outside the allowed ranges and 3 is no boolean, so each falls back
            // to its default: 20, 1.0 and true.
            Game.config("maxStatLevel = 500\nbloodMultiplier = 0.01\nanimalsDropBlood = 3\n");
            assertEquals(20, Config.maxStatLevel);
            assertEquals(1.0, Config.bloodMultiplier);
            assertTrue(Config.animalsDropBlood);
        } finally {
            // Deleting the file and reloading restores the defaults for later tests.
            Game.config(null);
        }
    }
}
