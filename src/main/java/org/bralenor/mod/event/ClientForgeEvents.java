/*
 * On client logout, clears the stat HUD's upgrade pulse flag and timer and resets the intro state.
 */
package org.bralenor.mod.event;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;

import org.bralenor.mod.client.gui.StatHudOverlay;
import org.bralenor.mod.client.utils.HudIntroState;

@EventBusSubscriber(modid = "statsurge", value = Dist.CLIENT)
public class ClientForgeEvents {

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Without this, a pulse started in one session could continue after rejoining.
        StatHudOverlay.shouldPulseAfterUpgrade = false;
        StatHudOverlay.pulseTimerAfterUpgrade = 0f;
        HudIntroState.reset();
    }
}
