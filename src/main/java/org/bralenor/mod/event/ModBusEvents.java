/*
 * Hooks the mod into three startup registration events: network payload types with their handlers,
 * key mappings, and an extra render layer on the player renderers. The methods share no state and
 * take their order from whenever each event fires.
 */
package org.bralenor.mod.event;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.PlayerRenderState;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.jetbrains.annotations.NotNull;
import org.bralenor.mod.client.KeyBindings;
import org.bralenor.mod.client.render.EnduranceShieldLayer;
import org.bralenor.mod.network.handlers.ClientPayloadHandler;
import org.bralenor.mod.network.handlers.ServerPayloadHandler;
import org.bralenor.mod.network.payloads.AuraParticlePayload;
import org.bralenor.mod.network.payloads.DashPayload;
import org.bralenor.mod.network.payloads.ForceFieldPayload;
import org.bralenor.mod.network.payloads.SyncStatsPayload;
import org.bralenor.mod.network.payloads.TotemBreakPayload;
import org.bralenor.mod.network.payloads.UpgradeStatPayload;

public class ModBusEvents {
    /**
     * Each payload is bound to the direction it travels. playToClient entries are sent by the
     * server and run in ClientPayloadHandler, while playToServer entries (stat upgrades and
     * dashes) come from the client and run in ServerPayloadHandler. The "1" passed to the
     * registrar is the protocol version that both sides must share.
     */
    public static void registerPayloads(@NotNull RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar r = event.registrar("1");
        r.playToClient(SyncStatsPayload.TYPE, SyncStatsPayload.STREAM_CODEC, ClientPayloadHandler::handleData);
        r.playToClient(TotemBreakPayload.TYPE, TotemBreakPayload.STREAM_CODEC, ClientPayloadHandler::handleTotemBreak);
        r.playToServer(UpgradeStatPayload.TYPE, UpgradeStatPayload.STREAM_CODEC, ServerPayloadHandler::handleData);
        r.playToClient(ForceFieldPayload.TYPE, ForceFieldPayload.STREAM_CODEC, ClientPayloadHandler::handleForceField);
        r.playToClient(AuraParticlePayload.TYPE, AuraParticlePayload.STREAM_CODEC, ClientPayloadHandler::handleAuraParticle);
        r.playToServer(DashPayload.TYPE, DashPayload.STREAM_CODEC, ServerPayloadHandler::handleDash);
    }

    /**
     * Only mappings registered here appear in the controls menu and receive key state, so any new
     * binding in KeyBindings needs its own register call.
     */
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(KeyBindings.STATS_KEY);
        event.register(KeyBindings.DASH_KEY);
        event.register(KeyBindings.TOGGLE_HUD_KEY);
    }

    /**
     * Each player skin model has its own renderer, so the shield layer is added once per model.
     * Renderers that are not LivingEntityRenderer instances are skipped because they cannot hold
     * layers.
     */
    public static void registerLayers(EntityRenderersEvent.AddLayers event) {
        for (final PlayerSkin.Model skinType : event.getSkins()) {
            final EntityRenderer<? extends Player, ?> rawRenderer = event.getSkin(skinType);
            if (rawRenderer instanceof LivingEntityRenderer<?, ?, ?> rawLiving) {
                // Unchecked cast to the generic types the layer expects
                @SuppressWarnings("unchecked")
                final LivingEntityRenderer<AbstractClientPlayer, PlayerRenderState, PlayerModel> living =
                        (LivingEntityRenderer<AbstractClientPlayer, PlayerRenderState, PlayerModel>) rawLiving;

                // The layer is built with the renderer it joins, so it draws alongside that
                // renderer's player model.
                living.addLayer(new EnduranceShieldLayer(living));
            }
        }
    }
}
