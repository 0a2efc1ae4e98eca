// Stand-in for the game class of this name (stubs/ is no real game): only what the mod calls.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf() {
        super();
    }

    public RegistryFriendlyByteBuf(byte[] bytes) {
        super(bytes);
    }
}
