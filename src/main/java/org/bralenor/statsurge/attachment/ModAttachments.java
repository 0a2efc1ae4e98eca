/*
 * Declares the deferred register of attachment types under the statsurge namespace, with a single
 * PlayerStats entry. register must be called with the mod bus before PLAYER_STATS.get() can
 * resolve.
 */
package org.bralenor.statsurge.attachment;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.bralenor.statsurge.attachment.custom.PlayerStats;

public class ModAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "statsurge");

    public static final Supplier<AttachmentType<PlayerStats>> PLAYER_STATS = ATTACHMENT_TYPES.register(
            "player_stats", () -> AttachmentType.serializable(PlayerStats::new).copyOnDeath().build());

    public static void register(IEventBus eventBus) {
        ATTACHMENT_TYPES.register(eventBus);
    }
}
