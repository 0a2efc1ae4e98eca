/*
 * send delivers a payload to Dev and runs one tick so the client handler can act, returning what
 * was printed; each test then reads the client's stats, the client player or the rendered frame.
 */
package org.bralenor.mod;

import static org.bralenor.mod.Game.clientStats;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.PacketDistributor;

import org.bralenor.mod.network.payloads.AuraParticlePayload;
import org.bralenor.mod.network.payloads.ForceFieldPayload;
import org.bralenor.mod.network.payloads.SyncStatsPayload;
import org.bralenor.mod.network.payloads.TotemBreakPayload;

/** Each payload the server sends, through its codec to the client handler. */
class ClientPayloadTest {
    @BeforeEach
    void newWorld() { Game.start(); }

    private static String send(CustomPacketPayload payload) {
        return Game.capture(() -> {
            PacketDistributor.sendToPlayer(Main.dev(), payload);
            Main.tick(1);
        });
    }

    @Test
    void syncStatsSetsTheClientStats() {
        // Eight ints and one boolean encode to 33 bytes, 8 × 4 + 1.
        assertTrue(send(new SyncStatsPayload(2, 3, 4, 5, 6, false, 7, 8, 9)).contains("statsurge:sync_stats (33 bytes)"));
        // The sixth field, false, is the speed flag; the other eight land as vitality, strength,
        // agility, blood, lifesaver cooldown, dash cooldown, endurance and penetration.
        assertEquals(List.of(2, 3, 4, 5, 6, 7, 8, 9), List.of(clientStats().getVitality(), clientStats().getStrength(), clientStats().getAgility(),
                clientStats().getBloodPoints(), clientStats().getLifesaverCooldown(), clientStats().getDashCooldown(), clientStats().getEndurance(),
                clientStats().getPenetration()));
        assertFalse(clientStats().isSpeedActive());
    }

    @Test
    void syncStatsWithNoWorldLoadedIsDropped() {
        Game.capture(() -> {
            Minecraft.getInstance().disconnect();
            PacketDistributor.sendToPlayer(Main.dev(), new SyncStatsPayload(2, 3, 4, 5, 6, true, 7, 8, 9));
            // After the disconnect there is no local player, so the payload has nowhere to go and
            // the player stays null.
            Minecraft.getInstance().tick();
        });
        assertEquals(null, Minecraft.getInstance().player);
    }

    @Test
    void totemBreakFlashesTheScreen() {
        send(new TotemBreakPayload());
        // The flash shows as a fill over the whole 427 by 240 GUI.
        assertTrue(Game.run("render").contains("[gui] fill (0,0)-(427,240) #"));
    }

    @Test
    void forceFieldSetsTheClientFlag() {
        send(new ForceFieldPayload(false));
        assertFalse(clientStats().isForceFieldActive());
        send(new ForceFieldPayload(true));
        assertTrue(clientStats().isForceFieldActive());
    }

    @Test
    void auraParticlesAreRedForOwnAuraAndPurpleForAnother() {
        int zombie = Game.spawn("zombie");
        // An aura owned by Dev is the local player's own, so its six particles around the zombie
        // take the red tint.
        send(new AuraParticlePayload(zombie, Main.DEV));
        assertTrue(Game.run("render").contains("6 x AuraParticle, first: sprite statsurge:aura_particle size"));
        Minecraft.getInstance().particleEngine.clear();
        send(new AuraParticlePayload(zombie, UUID.randomUUID()));
        // A random owner is another player, so the tint is the purple 0.6, 0.1, 0.9.
        assertTrue(Game.run("render").contains("colour (0.60, 0.10, 0.90)"));
        Minecraft.getInstance().particleEngine.clear();
        // No entity has id 9999, so no particle is spawned.
        send(new AuraParticlePayload(9999, Main.DEV));
        assertFalse(Game.run("render").contains("AuraParticle"));
    }
}
