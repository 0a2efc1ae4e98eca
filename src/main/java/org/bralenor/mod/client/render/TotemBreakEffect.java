/*
 * Tracks a half-second wall-clock effect and reports whether it is active and how strong it is.
 */
package org.bralenor.mod.client.render;

public class TotemBreakEffect {
    /**
     * -1 means the effect has never been triggered, so isActive stays false.
     */
    private static long startTime = -1;
    private static final long DURATION_MS = 500; // Half a second

    public static void trigger() {
        startTime = System.currentTimeMillis();
    }

    public static boolean isActive() {
        return startTime >= 0 && System.currentTimeMillis() - startTime < DURATION_MS;
    }

    public static float getIntensity() {
        if (!isActive()) return 0f;
        // Returns a value from 1.0 (start) to 0.0 (end)
        float elapsed = System.currentTimeMillis() - startTime;
        float t = elapsed / DURATION_MS;
        // For example, 250 ms elapsed gives t = 0.5 and an intensity of 0.5.
        return 1.0f - Math.min(1.0f, t);
    }
}
