/*
 * Registers the mod's network payloads and the stats key mapping. Neither method has
 * @SubscribeEvent and the class has no @EventBusSubscriber, so each one runs only if it is added
 * to a bus as a listener.
 */
package org.bralenor.statsurge.event;

import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.jetbrains.annotations.NotNull;
import org.bralenor.statsurge.client.KeyBindings;
import org.bralenor.statsurge.network.handlers.ClientPayloadHandler;
import org.bralenor.statsurge.network.handlers.ServerPayloadHandler;
import org.bralenor.statsurge.network.payloads.SyncStatsPayload;
import org.bralenor.statsurge.network.payloads.ToggleSpeedPayload;
import org.bralenor.statsurge.network.payloads.UpgradeStatPayload;

public class ModBusEvents {
    /**
     * Each payload type is bound to the codec that writes and reads it and to the handler that
     * runs on the receiving side. SyncStatsPayload goes from server to client, and the upgrade and
     * speed-toggle payloads go from client to server.
     */
    public static void register(@NotNull final RegisterPayloadHandlersEvent event) {
        // Creamos el "registrador" para nuestro mod
        final PayloadRegistrar registrar = event.registrar("1");

        // Servidor -> Cliente
        registrar.playToClient(
                SyncStatsPayload.TYPE,
                SyncStatsPayload.STREAM_CODEC,
                ClientPayloadHandler::handleData
        );

        // Cliente -> Servidor
        registrar.playToServer(
                UpgradeStatPayload.TYPE,
                UpgradeStatPayload.STREAM_CODEC,
                ServerPayloadHandler::handleData
        );
        // Interruptor de la Velocidad
        registrar.playToServer(
                ToggleSpeedPayload.TYPE,
                ToggleSpeedPayload.STREAM_CODEC,
                ServerPayloadHandler::handleToggleSpeed
        );
    }

    /**
     * Registering STATS_KEY here is what lets ClientGameEvents poll it with consumeClick on each
     * client tick.
     */
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(KeyBindings.STATS_KEY);
    }
}
