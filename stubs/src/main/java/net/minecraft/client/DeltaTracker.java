// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.client;

public interface DeltaTracker {
    /** Game ticks since the last frame. */
    float getGameTimeDeltaTicks();
}
