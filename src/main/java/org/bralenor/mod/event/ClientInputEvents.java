/*
 * Runs client-side input and HUD handling. Each client tick it counts down a local dash cooldown
 * and mirrors it into the player's stats attachment. It also turns dash key presses into a local
 * velocity boost and tells the server with a DashPayload, and it flips HUD visibility on its own
 * key. While the stats screen is open it also suppresses vanilla HUD layers so they don't draw
 * over it.
 */
package org.bralenor.mod.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

import org.bralenor.mod.attachment.ModAttachment;
import org.bralenor.mod.attachment.custom.PlayerStats;
import org.bralenor.mod.client.KeyBindings;
import org.bralenor.mod.client.gui.StatHudOverlay;
import org.bralenor.mod.client.gui.StatsScreen;
import org.bralenor.mod.network.payloads.DashPayload;

@EventBusSubscriber(modid = "statsurge", value = Dist.CLIENT)
public class ClientInputEvents {

    /**
     * Cooldown in ticks, held statically on the client, so it outlives world changes. It only
     * counts down while a local player exists.
     */
    private static int clientDashCooldown = 0;

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) return;

        // Copying the value into the attachment each tick gives other client code, such as the
        // HUD, a live countdown.
        if (clientDashCooldown > 0) {
            clientDashCooldown--;
            PlayerStats stats = player.getData(ModAttachment.PLAYER_STATS);
            stats.setDashCooldown(clientDashCooldown);
        }

        // Drains every queued press this tick. After one dash sets the cooldown, later presses in
        // the same tick fail the check and are thrown away.
        while (KeyBindings.DASH_KEY.consumeClick()) {
            PlayerStats stats = player.getData(ModAttachment.PLAYER_STATS);

            if (stats.getAgility() >= 5 && clientDashCooldown == 0) {
                Vec3 look = player.getLookAngle();
                Vec3 currentMotion = player.getDeltaMovement();

                // Adds 1.5 times the horizontal look direction and lifts vertical speed to at
                // least 0.3. Looking due south with motion (0, -0.08, 0) gives (0, 0.3, 1.5).
                player.setDeltaMovement(
                        currentMotion.x + (look.x * 1.5),
                        Math.max(currentMotion.y, 0.3),
                        currentMotion.z + (look.z * 1.5)
                );

                // Motion is applied locally because the client drives its own player's movement;
                // the payload only lets the server react to the dash.
                ClientPacketDistributor.sendToServer(new DashPayload());

                clientDashCooldown = calculateDashCooldown(stats.getAgility());
                stats.setDashCooldown(clientDashCooldown);
            }
        }
        while (KeyBindings.TOGGLE_HUD_KEY.consumeClick()) {
            StatHudOverlay.hudVisible = !StatHudOverlay.hudVisible;
        }

    }

    /**
     * Maps agility to a tiered cooldown in seconds and multiplies by 20 ticks per second. Agility
     * 5 gives 18+15=33 s (660 ticks), 9 gives 21 s, 10 gives 18 s, 14 gives 10 s, 15 gives 8 s, 19
     * gives 4 s, and 20 or more gives 3 s (60 ticks).
     */
    private static int calculateDashCooldown(int dexLevel) {
        int seconds;
        if (dexLevel >= 20) {
            seconds = 3;
        } else if (dexLevel >= 15) {
            seconds = 3 + (20 - dexLevel);
        } else if (dexLevel >= 10) {
            seconds = 8 + ((15 - dexLevel) * 2);
        } else {
            seconds = 18 + ((10 - dexLevel) * 3);
        }
        return seconds * 20;
    }

    @SubscribeEvent
    public static void onRenderHotbar(net.neoforged.neoforge.client.event.RenderGuiLayerEvent.Pre event) {
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();

        // Layer filtering applies only while the stats screen is the open screen.
        if (mc.screen instanceof StatsScreen) {
            net.minecraft.resources.Identifier name = event.getName();

            if (name.equals(net.neoforged.neoforge.client.gui.VanillaGuiLayers.HOTBAR) ||
                    name.equals(net.neoforged.neoforge.client.gui.VanillaGuiLayers.CONTEXTUAL_INFO_BAR_BACKGROUND) ||
                    name.equals(net.neoforged.neoforge.client.gui.VanillaGuiLayers.CONTEXTUAL_INFO_BAR) ||
                    name.equals(net.neoforged.neoforge.client.gui.VanillaGuiLayers.EXPERIENCE_LEVEL) ||
                    name.equals(net.neoforged.neoforge.client.gui.VanillaGuiLayers.PLAYER_HEALTH) ||
                    name.equals(net.neoforged.neoforge.client.gui.VanillaGuiLayers.FOOD_LEVEL) ||
                    name.equals(net.neoforged.neoforge.client.gui.VanillaGuiLayers.ARMOR_LEVEL) ||   // <-- Armadura (Corazones azules huecos)
                    name.equals(net.neoforged.neoforge.client.gui.VanillaGuiLayers.AIR_LEVEL)     // <-- Burbujas de oxígeno
            ) {
                // Cancelling the Pre event skips drawing that layer this frame.
                event.setCanceled(true);
            }
        }
    }
}
