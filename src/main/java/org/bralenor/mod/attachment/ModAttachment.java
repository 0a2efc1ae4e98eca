/*
 * Declares a per-player stats attachment that is saved with the player, and adds it to the mod's
 * attachment registry once register is given the mod event bus.
 */
package org.bralenor.mod.attachment;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.bralenor.mod.Statsurge;
import org.bralenor.mod.attachment.custom.PlayerStats;

public class ModAttachment {

    /**
     * Entries added here are only queued, and they are created once this register is hooked to the
     * bus.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, Statsurge.MODID);

    // copyOnDeath() conserva las estadísticas del jugador al morir
    public static final Supplier<AttachmentType<PlayerStats>> PLAYER_STATS = ATTACHMENT_TYPES.register(
            "player_stats",
            () -> AttachmentType.serializable(PlayerStats::new).copyOnDeath().build()
    );

    public static void register(IEventBus eventBus) {
        // Call this once with the mod event bus, or PLAYER_STATS never resolves.
        ATTACHMENT_TYPES.register(eventBus);
    }
}
