// Stand-in for the game class of this name (stubs/ is no real game): only what the mod calls.
package net.minecraft.network;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

/** A growable heap buffer; the read/write methods are netty's own. */
public class FriendlyByteBuf extends UnpooledHeapByteBuf {
    public FriendlyByteBuf() {
        super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
    }

    /** A buffer holding a copy of the given bytes, all of them readable. */
    public FriendlyByteBuf(byte[] bytes) {
        super(UnpooledByteBufAllocator.DEFAULT, Math.max(256, bytes.length), Integer.MAX_VALUE);
        writeBytes(bytes);
    }
}
