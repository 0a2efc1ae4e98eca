/*
 * Draws the blood-points HUD: an empty gear, an animated fill sprite that rises with the player's
 * blood points, and the point count in digit textures. All of it slides from screen centre to the
 * bottom-right corner as the shared HudIntroState eases. render skips drawing while StatsScreen or
 * any non-chat screen is open, and renderForced skips those checks; both go through
 * renderInternal, which also ticks HudIntroState each frame. The public static hudVisible hides
 * the gear and fill, and triggerPulse starts a fading pulse.
 */
package org.bralenor.mod.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.neoforged.neoforge.client.gui.GuiLayer;

import org.bralenor.mod.Statsurge;
import org.bralenor.mod.attachment.ModAttachment;
import org.bralenor.mod.attachment.custom.PlayerStats;
import org.bralenor.mod.client.utils.HudIntroState;

public class StatHudOverlay implements GuiLayer {

    private static final Identifier FULL_TEXTURE   =
            Identifier.fromNamespaceAndPath(Statsurge.MODID, "textures/gui/engranaje_fill.png");

    private static final Identifier EMPTY_TEXTURE  =
            Identifier.fromNamespaceAndPath(Statsurge.MODID, "textures/gui/engranaje_background.png");
    /**
     * False skips the whole gear block, which also holds the pulse update, so the digits stay
     * drawn and at full opacity while the gear is hidden.
     */
    public static boolean hudVisible = true;

    /**
     * Indexed by digit value; the loop at the end uses each character minus '0' as the index, so
     * the displayed count must be non-negative.
     */
    private static final Identifier[] DIGIT_TEXTURES = new Identifier[10];
    static {
        for (int i = 0; i < 10; i++) {
            DIGIT_TEXTURES[i] = Identifier.fromNamespaceAndPath(Statsurge.MODID, "textures/gui/levels/" + i + ".png");
        }
    }

    // --------- Pulso tras Nuevo Nivel ---------
    public static float pulseTimerAfterUpgrade = 0f;
    private static final float PULSE_DURATION_TICKS = 100f; // ~5 segundos

    public static boolean shouldPulseAfterUpgrade = false;

    // --------- Dimensiones ---------
    private static final int DIGIT_W = 8;
    private static final int DIGIT_H = 8;
    private static final int DIGIT_SPACING = 0;
    private static final int ICON_SIZE = 64;

    // --------- Animación ---------
    private float frameTimer = 0.0F;
    private int currentFrame = 0;
    private float visualBloodPoints = 0.0F;

    private float pulseTime = 0.0F;

    private static final float MAX_CAP      = 1000.0F;
    private static final float RESET_CAP    = 2500.0F; // reinicio de animación
    private static final int FRAME_COUNT = 16;
    private static final int FRAME_SIZE = 32;
    private static final int SHEET_HEIGHT = FRAME_COUNT * FRAME_SIZE; // 512

    /**
     * Adds to the remaining time rather than resetting it, so two calls in a row give 200 ticks of
     * pulsing.
     */
    public static void triggerPulse() {
        pulseTimerAfterUpgrade += PULSE_DURATION_TICKS;
        shouldPulseAfterUpgrade = true;
    }

    @Override
    public void render(GuiGraphics context, DeltaTracker deltaTracker) {
        Minecraft client = Minecraft.getInstance();
        if (client.player == null || client.level == null) return;

        // Check if any screen is open
        if (client.screen instanceof StatsScreen) return;
        if (client.screen != null && !(client.screen instanceof ChatScreen)) return;

        renderInternal(context, deltaTracker);
    }

    /**
     * Renderiza el HUD incluso si hay una pantalla abierta (inventario, crafteo, etc.)
     */
    public void renderForced(GuiGraphics context, DeltaTracker deltaTracker) {
        renderInternal(context, deltaTracker);
    }

    // Extracted rendering logic minus the screen checks
    private void renderInternal(GuiGraphics context, DeltaTracker deltaTracker) {
        Minecraft client = Minecraft.getInstance();

        // Update Intro Animation
        HudIntroState.tick(deltaTracker.getGameTimeDeltaTicks());

        // Actualizar timer de pulso
        if (shouldPulseAfterUpgrade) {
            // The countdown runs on game-time ticks and is pinned at 0 when it ends, so an
            // overshoot does not shorten the next triggerPulse.
            pulseTimerAfterUpgrade -= deltaTracker.getGameTimeDeltaTicks();
            if (pulseTimerAfterUpgrade <= 0f) {
                shouldPulseAfterUpgrade = false;
                pulseTimerAfterUpgrade = 0f;
            }
        }

        int width  = context.guiWidth();
        int height = context.guiHeight();

        // Posición Final (Esquina inferior derecha)
        float targetX = width - ICON_SIZE - 10;
        float targetY = height - ICON_SIZE - 10;

        // Posición Inicial (Centro pantalla)
        float startX = (width - ICON_SIZE) / 2.0F;
        float startY = (height - ICON_SIZE) / 2.0F;

        // Interpolación usando HudIntroState
        float ease = HudIntroState.getEase();
        // At ease 0 the icon sits centred, at 1 in the corner; on a 320-wide GUI, x moves from 128
        // to 246.
        float currentX = Mth.lerp(ease, startX, targetX);
        float currentY = Mth.lerp(ease, startY, targetY);
        
        // Escala inicial grande (1.5x), final normal (1.0x)
        float currentScale = Mth.lerp(ease, 1.5F, 1.0F);

        int currentPoints = 0;
        // If the attachment can't be read, the method returns before drawing anything, including
        // the digits.
        try {
            PlayerStats stats = client.player.getData(ModAttachment.PLAYER_STATS.get());
            currentPoints = stats.getBloodPoints();
        } catch (Exception e) { return; }

        // Suavizar puntos
        visualBloodPoints = Mth.lerp(0.05F * deltaTracker.getGameTimeDeltaTicks(), visualBloodPoints, currentPoints);
        // Lerping only approaches the target, so within 0.1 the value snaps to it and the fill
        // stops creeping.
        if (Math.abs(visualBloodPoints - currentPoints) < 0.1F) {
            visualBloodPoints = currentPoints;
        }

        float centerX = currentX + ICON_SIZE / 2.0F;
        float centerY = currentY + ICON_SIZE / 2.0F;

        float alpha = 1.0F; // baseline para no heredar transparencias

        // Solo dibuja el HUD si está visible
        if (hudVisible) {
            // --------- Transformación (Centro -> posición final) ---------
            context.pose().pushMatrix();
            context.pose().translate(centerX, centerY);
            context.pose().scale(currentScale, currentScale);
            // Trasladamos de vuelta para dibujar desde la esquina
            context.pose().translate(-ICON_SIZE / 2.0F, -ICON_SIZE / 2.0F);
            // -------------------------------------------------------------

            // Fondo vacío
            context.blit(RenderPipelines.GUI_TEXTURED, EMPTY_TEXTURE, 0, 0, 0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);

            // Avance frames
            frameTimer += deltaTracker.getGameTimeDeltaTicks();
            // A new frame every 5 ticks; with 16 frames the sprite loops every 80 ticks.
            if (frameTimer >= 5.0F) {
                frameTimer = 0.0F;
                currentFrame = (currentFrame + 1) % FRAME_COUNT;
            }

            // El relleno se reinicia cada RESET_CAP puntos
            float effectivePoints = (visualBloodPoints % RESET_CAP);
            // Points wrap every RESET_CAP: 3000 points give 500, progress 0.2, and a 13-pixel fill
            // drawn from 6 source rows.
            float fillProgress = Mth.clamp(effectivePoints / RESET_CAP, 0.0F, 1.0F);
            int fillHeight = Math.round(ICON_SIZE * fillProgress);
            int srcFillHeight = Math.round(FRAME_SIZE * fillProgress);

            // Keeps any nonzero total visible: 10 points give progress 0.004 and a rounded height
            // of 0, so a 2-pixel sliver from 1 source row is drawn instead.
            if (effectivePoints > 0.0F && fillHeight <= 0) {
                fillHeight = 2;
                srcFillHeight = 1;
            }

            // Actualizar pulso si existe
            if (shouldPulseAfterUpgrade) {
                pulseTime += deltaTracker.getGameTimeDeltaTicks();
                // Alpha swings between 0.2 and 1.0, one full cycle about every 31 ticks, and the
                // same value later tints the digits.
                alpha = 0.6F + Mth.sin(pulseTime * 0.2F) * 0.4F;
            }

            // Both heights are checked because they round separately: at progress 0.01, fillHeight
            // is 1 but srcFillHeight is 0, and nothing is drawn.
            if (fillHeight > 0 && srcFillHeight > 0) {
                int vOffset = currentFrame * FRAME_SIZE;
                int destY = ICON_SIZE - fillHeight;
                // Takes the bottom srcFillHeight rows of the current frame in the vertical sheet;
                // for frame 3 with 6 rows, vOffset is 96 and srcY is 122, so the fill grows
                // upward.
                int srcY  = vOffset + (FRAME_SIZE - srcFillHeight);

                float scaleX = (float) ICON_SIZE / FRAME_SIZE;
                // The 32-pixel frame is stretched to 64 wide, and the source rows to the
                // destination height, e.g. 6 rows to 13 pixels.
                float scaleY = (float) fillHeight / srcFillHeight;

                context.pose().pushMatrix();
                context.pose().translate(0, destY);
                context.pose().scale(scaleX, scaleY);

                context.blit(
                    RenderPipelines.GUI_TEXTURED,
                    FULL_TEXTURE,
                    0, 0,
                    0, srcY,
                    FRAME_SIZE, srcFillHeight,
                    FRAME_SIZE, SHEET_HEIGHT,
                    ARGB.white(alpha)   // <--- Explicitly WHITE base
                );

                context.pose().popMatrix();
            }

            context.pose().popMatrix();
        }

        // --------- Números (SIEMPRE visibles, se mueven con el HUD) ---------
        String text = String.valueOf(currentPoints);
        // The text uses currentPoints, not the smoothed value, so the number jumps to the new
        // total while the fill eases; for "125" the width is 24 and drawing starts 12 left of
        // centre.
        int totalWidth = text.length() * DIGIT_W - DIGIT_SPACING;

        // Centramos los números en el mismo centro del HUD
        int digitStartX = (int) (centerX - (totalWidth / 2.0F));
        int digitY      = (int) (centerY - (DIGIT_H / 2.0F));

        // Explícitamente blanco
        int color = ARGB.white(alpha);

        for (int i = 0; i < text.length(); i++) {
            int digit = text.charAt(i) - '0';
            int x = digitStartX + i * DIGIT_W;

            context.blit(
                RenderPipelines.GUI_TEXTURED,
                DIGIT_TEXTURES[digit],
                x, digitY,
                0, 0,
                DIGIT_W, DIGIT_H,
                DIGIT_W, DIGIT_H,
                color
            );
        }
    }
}
