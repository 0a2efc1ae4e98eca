/*
 * Keeps one global, wall-clock based effect timer that any caller can start with trigger. All
 * state is static, so a new trigger restarts the shared timer. The class also holds an optional
 * ShaderInstance that is filled in through its setter.
 */
package org.bralenor.mod.client.renderer;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class TotemBreakEffect {

    /**
     * A value of -1 means the effect was never triggered, so getProgress reports 1.0 and
     * getRawTime reports 999.0.
     */
    private static long startTime = -1;
    private static final long DURATION_MS = 500;

    @Nullable
    private static ShaderInstance shaderInstance;

    public static void trigger() { startTime = System.currentTimeMillis(); }
    public static boolean isActive() { return startTime >= 0 && (System.currentTimeMillis() - startTime) < DURATION_MS; }
    public static float getProgress() {
        if (startTime < 0) return 1.0f;
        float elapsed = (System.currentTimeMillis() - startTime) / 1000.0f;
        // The 0.5f here must match DURATION_MS. For example, 250 ms after trigger the elapsed time
        // is 0.25 s and progress is 0.5; from 500 ms on, progress is clamped at 1.0.
        return Math.min(1.0f, elapsed / 0.5f);
    }

    public static float getRawTime() {
        if (startTime < 0) return 999.0f;
        return (System.currentTimeMillis() - startTime) / 1000.0f;
    }

    public static void setShaderInstance(@Nullable ShaderInstance instance) { shaderInstance = instance; }
    @Nullable
    public static ShaderInstance getShaderInstance() { return shaderInstance; }
    public static ResourceLocation getShaderLocation() { return new ResourceLocation("stats_surge", "totem_break"); }
}
