/*
 * Defines the mod's three key mappings as static fields, all under one category registered from
 * the mod id and the path "main" when the class loads. Open-stats defaults to K and is bound to
 * the in-game conflict context; dash defaults to V and toggle-HUD to 0, and both use constructors
 * without an explicit context. Nothing here registers the mappings with the game.
 */
package org.bralenor.mod.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

import org.bralenor.mod.Statsurge;

public class KeyBindings {
    public static final KeyMapping.Category KEY_CATEGORY = 
        KeyMapping.Category.register(Identifier.fromNamespaceAndPath(Statsurge.MODID, "main"));

    public static final String KEY_OPEN_STATS = "key.statsurge.open_stats";

    public static final KeyMapping STATS_KEY = new KeyMapping(
            KEY_OPEN_STATS,
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_K,
            KEY_CATEGORY
    );

    // Dash
    public static final KeyMapping DASH_KEY = new KeyMapping(
            "key.statsurge.dash",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_V, // Tecla V para el dash
            KEY_CATEGORY
    );

    // Alternar visibilidad del HUD
    public static final KeyMapping TOGGLE_HUD_KEY = new KeyMapping(
            "key.statsurge.toggle_hud",
            InputConstants.KEY_0,  // Tecla 0 por defecto para alternar HUD
            KEY_CATEGORY
    );
}
