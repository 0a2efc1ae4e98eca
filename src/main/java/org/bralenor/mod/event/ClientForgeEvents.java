package org.bralenor.mod.event;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.bralenor.mod.client.gui.StatHudOverlay;
import org.bralenor.mod.client.utils.HudIntroState;

@Mod.EventBusSubscriber(modid = "stats_surge", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientForgeEvents {

    /**
     * Clears static client HUD state, so the next world starts without a leftover upgrade pulse or
     * old intro state.
     */
    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        StatHudOverlay.shouldPulseAfterUpgrade = false;
        StatHudOverlay.pulseTimerAfterUpgrade = 0f;
        HudIntroState.reset();
    }
}
