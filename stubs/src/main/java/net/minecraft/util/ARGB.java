// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.util;

public class ARGB {
    public static int color(int alpha, int rgb) { return (alpha << 24) | (rgb & 0xFFFFFF); }

    public static int white(float alpha) { return color(Math.round(Mth.clamp(alpha, 0, 1) * 255), 0xFFFFFF); }
}
