package org.bralenor.mod.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.neoforged.neoforge.client.gui.GuiLayer;

import org.bralenor.mod.attachment.ModAttachment;
import org.bralenor.mod.attachment.custom.PlayerStats;
import org.bralenor.mod.client.utils.HudIntroState;

/**
 * Draws the dash cooldown arc. Nothing is shown below agility 5.
 */
public class DashHudOverlay implements GuiLayer {

    private static final Identifier DASH_EMPTY = Identifier.fromNamespaceAndPath("statsurge", "textures/gui/dash_ui.png");
    private static final Identifier DASH_FULL = Identifier.fromNamespaceAndPath("statsurge", "textures/gui/dash_ui_complete.png");

    private static final int ICON_SIZE = 64; // Tamaño base usado para el posicionamiento
    private static final int ARC_SIZE = 100; // Tamaño dibujado del arco
    private static final int TEX_SIZE = 100; // Tamaño de la textura original

    private float visualCooldown = 0.0F; // Para la animación suave de relleno

    @Override
    public void render(GuiGraphics context, DeltaTracker deltaTracker) {
        Minecraft client = Minecraft.getInstance();
        if (client.player == null || client.level == null) return;

        // 1. Verificar si hay menú abierto (Stats o Inventario o Chat)
        if (client.screen instanceof StatsScreen) return;
        // Permitir renderizar si no hay pantalla (juego) o si hay un chat (para ver el dash ahí también)
        if (client.screen != null && !(client.screen instanceof ChatScreen)) return; 

        renderInternal(context, deltaTracker);
    }

    /**
     * Worked values: agility 20+ gives 3 s (60 ticks), 17 gives 6 s (120), 12 gives 14 s (280),
     * and 5 gives 33 s (660). The tiers meet at 8 s for agility 15 and 18 s for agility 10. The
     * fill ratio is only correct if this matches the cooldown stored in dashCooldown.
     */
    private int calculateDashCooldown(int dexLevel) {
        int seconds;
        if (dexLevel >= 20) seconds = 3;
        else if (dexLevel >= 15) seconds = 3 + (20 - dexLevel);
        else if (dexLevel >= 10) seconds = 8 + (15 - dexLevel) * 2;
        else seconds = 18 + (10 - dexLevel) * 3;
        return seconds * 20;
    }

    /**
     * Renderiza el HUD incluso si hay una pantalla abierta (inventario, crafteo, etc.)
     */
    public void renderForced(GuiGraphics context, DeltaTracker deltaTracker) {
        renderInternal(context, deltaTracker);
    }

    private void renderInternal(GuiGraphics context, DeltaTracker deltaTracker) {
        Minecraft client = Minecraft.getInstance();

        int dexLevel = 0;
        int dashCooldown = 0;
        // If the attachment can't be read, this frame is skipped instead of failing the whole HUD.
        try {
            PlayerStats stats = client.player.getData(ModAttachment.PLAYER_STATS.get());
            dexLevel = stats.getAgility();
            dashCooldown = stats.getDashCooldown();
        } catch (Exception e) { return; }

        if (dexLevel < 5) return;

        int maxCooldown = calculateDashCooldown(dexLevel);

        // Animación suave del cooldown
        visualCooldown = Mth.lerp(0.15F * deltaTracker.getGameTimeDeltaTicks(), visualCooldown, dashCooldown);
        // Snaps to the target within half a tick so the approach doesn't go on forever.
        if (Math.abs(visualCooldown - dashCooldown) < 0.5F) visualCooldown = dashCooldown;

        // Calcular porcentaje de carga (0.0 - 1.0)
        // Texture adjustment: 'dash_ui.png' (empty/arc) vs 'dash_ui_complete.png' (full/ready)
        // Usamos la textura vacía como fondo y la completa como relleno progresivo.
        
        float cooldownProgress = maxCooldown > 0 ? Mth.clamp(visualCooldown / maxCooldown, 0.0F, 1.0F) : 0.0F;
        float fillProgress = 1.0F - cooldownProgress; // 0% al dasher, 100% al terminar

        int width = context.guiWidth();
        int height = context.guiHeight();
        
        // --- Lógica de Intro HUD ---
        float ease = HudIntroState.getEase();
        // This follows the same intro path as StatHudOverlay. At ease 0 the icon is centered at
        // 1.5x scale, and at ease 1 it sits bottom-right with a 10 px margin at 1x.
        float startX = (width - ICON_SIZE) / 2.0F;
        float startY = (height - ICON_SIZE) / 2.0F;
        float endX = width - ICON_SIZE - 10;
        float endY = height - ICON_SIZE - 10;
        float currentX = Mth.lerp(ease, startX, endX);
        float currentY = Mth.lerp(ease, startY, endY);
        float currentScale = Mth.lerp(ease, 1.5F, 1.0F);
        // --------------------------

        float centerX = currentX + ICON_SIZE / 2.0F;
        float centerY = currentY + ICON_SIZE / 2.0F;
        
        context.pose().pushMatrix();
        context.pose().translate(centerX, centerY);
        context.pose().scale(currentScale, currentScale);
        // Centers the 100 px arc on the 64 px slot, so it spills 18 px past the slot on each side.
        context.pose().translate(-ARC_SIZE / 2.0F, -ARC_SIZE / 2.0F);

        // 1. Dibujar fondo (vacío/cargando)
        context.blit(RenderPipelines.GUI_TEXTURED, DASH_EMPTY, 0, 0, 0, 0, ARC_SIZE, ARC_SIZE, TEX_SIZE, TEX_SIZE);

        // 2. Dibujar relleno (carga completada aumentando ancho)
        // Recortamos la textura "lista" según el progreso
        int fillWidth = (int)(ARC_SIZE * fillProgress);
        if (fillWidth > 0) {
            // Recorte horizontal: solo se dibuja el ancho ya cargado
            context.blit(RenderPipelines.GUI_TEXTURED, DASH_FULL, 0, 0, 0, 0, fillWidth, ARC_SIZE, TEX_SIZE, TEX_SIZE);
        }

        context.pose().popMatrix();
    }
}
