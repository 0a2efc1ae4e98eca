// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.client.resources;

public class PlayerSkin {
    public enum Model { SLIM, WIDE }
}
