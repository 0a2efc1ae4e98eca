/*
 * Defines the open-stats key mapping, which defaults to K and uses the in-game conflict context.
 * The two strings are translation keys for the mapping's name and its category.
 */
package org.bralenor.statsurge.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

public class KeyBindings {
    public static final String KEY_CATEGORY = "key.categories.statsurge";
    public static final String KEY_OPEN_STATS = "key.statsurge.open_stats";

    public static final KeyMapping STATS_KEY = new KeyMapping(
            KEY_OPEN_STATS,
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_K,
            KEY_CATEGORY
    );
}
