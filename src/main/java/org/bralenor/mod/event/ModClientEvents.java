package org.bralenor.mod.event;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

import org.bralenor.mod.client.KeyBindings;
import org.bralenor.mod.client.gui.StatsScreen;

/**
 * Registered only on the client, because it uses client-only classes.
 */
@EventBusSubscriber(modid = "statsurge", value = Dist.CLIENT)
public class ModClientEvents {
    /*
     *   Each press of the stats key
     *   toggles the stats screen
     *   open / closed
      */
    @SubscribeEvent /* listens to the game event */
    public static void onClientTick(ClientTickEvent.Post event) {
        // Drains every press queued since the last tick. Two presses in one tick open the screen
        // and then close it.
        while (KeyBindings.STATS_KEY.consumeClick()) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.screen instanceof StatsScreen) {
                // Il nostro menu è aperto: chiudilo
                mc.setScreen(null);
            } else {
                // Se il nostro menu NON è aperto, aprilo!
                mc.setScreen(new StatsScreen());
            }
        }
    }
}
