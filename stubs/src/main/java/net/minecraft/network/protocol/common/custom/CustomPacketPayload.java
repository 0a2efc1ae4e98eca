// Stand-in for the game class of this name (stubs/ is no real game): only what the mod calls.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.Identifier;

import java.util.Objects;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    /** Names a payload kind by its channel id. */
    record Type<T extends CustomPacketPayload>(Identifier id) {
        public Type {
            Objects.requireNonNull(id, "id");
        }
    }
}
