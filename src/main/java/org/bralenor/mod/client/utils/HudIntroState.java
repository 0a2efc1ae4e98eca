package org.bralenor.mod.client.utils;

import net.minecraft.util.Mth;

/**
 * Handles animation timing for the HUD intro animation.
 */
public class HudIntroState {

    private static float introTickCounter = 0.0f;
    private static boolean hasPlayedIntro = false;
    private static final float INTRO_DURATION_TICKS = 60.0f; // 3 seconds (1 second = 20 ticks)

    /**
     * Ticks the intro animation.
     */
    public static void tick(float deltaTicks) {
        // Once the intro finishes, the counter stays pinned at 60, so the intro never replays and
        // the ease stays at 1.
        if (!hasPlayedIntro) {
            introTickCounter += deltaTicks;
            if (introTickCounter >= INTRO_DURATION_TICKS) {
                hasPlayedIntro = true;
                introTickCounter = INTRO_DURATION_TICKS;
            }
        }
    }

    /**
     * Returns a smooth ease-out value for intro animations (0 → 1).
     */
    public static float getEase() {
        // For example, 30 of 60 ticks gives t = 0.5 and an ease of 1 - 0.5^4 = 0.9375.
        float t = Mth.clamp(introTickCounter / INTRO_DURATION_TICKS, 0f, 1f);
        // Quartic ease-out (quick start, slow end)
        return 1f - (float)Math.pow(1f - t, 4);
    }

    /**
     * Returns whether the intro animation has finished.
     */
    public static boolean hasPlayedIntro() {
        return hasPlayedIntro;
    }

    /**
     * Puts the intro back to not played, so the next world plays it again.
     */
    public static void reset() {
        introTickCounter = 0.0f;
        hasPlayedIntro = false;
    }
}
