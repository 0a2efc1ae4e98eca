// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_0 = 48;
    public static final int KEY_K = 75;
    public static final int KEY_V = 86;
    public static final int KEY_ESCAPE = 256;

    public enum Type { KEYSYM, SCANCODE, MOUSE }
}
