// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Payloads cross through their own StreamCodec (encoded, then decoded on the other side) to the handler registered for them. */
public class PacketDistributor {
    /**
     * The player argument is ignored in this stub, and the payload goes to the one local client,
     * unlike NeoForge, which sends it only over that player's own connection.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) { deliver(payload, true); }

    /** The one client here tracks every entity. */
    public static void sendToPlayersTrackingEntity(Entity entity, CustomPacketPayload payload) { deliver(payload, true); }

    @SuppressWarnings("unchecked")
    public static void deliver(CustomPacketPayload payload, boolean toClient) {
        PayloadRegistrar.Registration<CustomPacketPayload> reg = (PayloadRegistrar.Registration<CustomPacketPayload>) PayloadRegistrar.get(payload.type().id());
        if (reg == null || reg.toClient() != toClient) {
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered to be sent to the " + (toClient ? "client" : "server"));
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        ((StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) reg.codec()).encode(buf, payload);
        int size = buf.readableBytes();
        CustomPacketPayload received = ((StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) reg.codec()).decode(buf);
        if (buf.isReadable()) throw new IllegalStateException("Payload " + payload.type().id() + " left " + buf.readableBytes() + " bytes unread");
        System.out.println("[net] to " + (toClient ? "client" : "server") + " " + payload.type().id() + " (" + size + " bytes)");
        Minecraft mc = Minecraft.getInstance();
        MinecraftServer server = mc.getSingleplayerServer();
        Player player = toClient ? mc.player : server.getPlayerList().getPlayers().stream()
                .filter(p -> mc.player != null && p.getUUID().equals(mc.player.getUUID())).findFirst().orElse(null);
        reg.handler().handle(received, new IPayloadContext() {
            @Override
            public Player player() { return player; }

            @Override
            public void enqueueWork(Runnable work) {
                if (toClient) mc.execute(work);
                else server.execute(work);
            }
        });
    }
}
