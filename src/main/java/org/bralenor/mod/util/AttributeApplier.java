package org.bralenor.mod.util;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.bralenor.mod.capability.PlayerStats;

public class AttributeApplier {

    // --- Unique UUIDs for Our Modifiers ---
    // These make sure we don't conflict with other mods.
    private static final UUID STRENGTH_UUID = UUID.fromString("41b8a594-817d-4c3e-953e-0c0b3f5c5b4e");
    /**
     * These must stay fixed. Removal works by UUID, so a changed one would leave earlier modifiers
     * in place.
     */
    private static final UUID DEXTERITY_UUID = UUID.fromString("6a0280eb-3f8d-4e9b-b9f1-db671a5f4c58");

    /**
     * Applies a player's stats as attribute modifiers.
     * This method is the "engine" that translates our RPG stats into real player abilities.
     */
    public static void applyStats(ServerPlayer player, PlayerStats stats) {
        AttributeInstance attackAttribute = player.m_21051_(Attributes.f_22281_);
        if (attackAttribute != null) {

            // Removing first makes repeated calls replace the modifier instead of stacking, since
            // a second modifier with the same UUID is rejected. Zero or negative strength leaves
            // the attribute at base.
            attackAttribute.m_22120_(STRENGTH_UUID);

            if (stats.getStrength() > 0) {
                // One attack damage per point: 3 strength adds 3.
                attackAttribute.m_22125_(new AttributeModifier(
                        STRENGTH_UUID,
                        "Strength Boost",
                        stats.getStrength() * 1.0,
                        AttributeModifier.Operation.ADDITION
                ));
            }
        }

        AttributeInstance speedAttribute = player.m_21051_(Attributes.f_22279_); // Movement Speed
        if (speedAttribute != null) {
            speedAttribute.m_22120_(DEXTERITY_UUID);
            if (stats.getDexterity() > 0) {
                // Each point adds 2.5% of base speed: 4 dexterity gives 0.1, or +10%.
                speedAttribute.m_22125_(new AttributeModifier(
                        DEXTERITY_UUID,
                        "Dexterity Boost",
                        stats.getDexterity() * 0.025,  // Start with no change, slightly increase for each point.
                        AttributeModifier.Operation.MULTIPLY_BASE
                ));
            }
        }
    }
}
