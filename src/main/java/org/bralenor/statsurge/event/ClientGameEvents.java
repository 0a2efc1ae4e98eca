package org.bralenor.statsurge.event;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

import org.bralenor.statsurge.client.KeyBindings;
import org.bralenor.statsurge.client.gui.StatsScreen;

// Usamos value = Dist.CLIENT para que el servidor ignore esta clase por completo.
@EventBusSubscriber(modid = "statsurge", value = Dist.CLIENT)
public class ClientGameEvents {

    /**
     * Polled after every client tick.
     */
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // Evaluamos en cada tick si el jugador presionó nuestra tecla asignada.
        // consumeClick() verifica si se presionó y "consume" el clic para evitar múltiples aperturas.
        while (KeyBindings.STATS_KEY.consumeClick()) {
            // The while loop drains every queued press. Each one replaces the screen, so the
            // player ends on a single StatsScreen.
            Minecraft.getInstance().setScreen(new StatsScreen());
        }
    }
}
