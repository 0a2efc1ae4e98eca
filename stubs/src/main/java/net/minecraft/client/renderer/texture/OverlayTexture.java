// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int NO_OVERLAY = pack(0, 10);

    public static int pack(int u, int v) { return u | v << 16; }

    /** v row 3 is the red hurt flash, row 10 none. */
    public static int pack(float u, boolean hurt) { return pack((int) (u * 15.0f), hurt ? 3 : 10); }
}
