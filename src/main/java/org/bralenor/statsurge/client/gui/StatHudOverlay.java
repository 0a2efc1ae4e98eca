/*
 * Draws a HUD gear filled from the bottom by the player's blood points, with the point count on
 * top, and spins the gear when strength plus vitality plus dexterity rises. Each render call reads
 * the PlayerStats attachment. It then advances an intro that slides and shrinks the icon from the
 * screen centre to the bottom-right corner. Next it updates spin state kept in fields across
 * frames, and finally draws the background, fill and text. The intro flag is static, so it is
 * shared by every overlay instance.
 */
package org.bralenor.statsurge.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.bralenor.statsurge.attachment.ModAttachments;
import org.bralenor.statsurge.attachment.custom.PlayerStats;

public class StatHudOverlay implements LayeredDraw.Layer {

    private static final ResourceLocation FULL_TEXTURE = ResourceLocation.fromNamespaceAndPath("statsurge", "textures/gui/engranaje.png");
    private static final ResourceLocation EMPTY_TEXTURE = ResourceLocation.fromNamespaceAndPath("statsurge", "textures/gui/engranaje_background.png");

    private static final int ICON_SIZE = 48;

    /**
     * This is the number of points in one full fill. The fill shows the remainder modulo this
     * value, so 250 points draws a half-full gear.
     */
    private static final float VISUAL_CAP = 100.0f;

    // Lógica del giro
    private int lastTotalStats = -1;
    private Object lastPlayer;
    private float currentRotation = 0.0f;
    private float spinTimeRemaining = 0.0f;
    private static final float SPIN_SPEED = 8.0f;

    // Static: la intro solo se reproduce una vez
    private static boolean HAS_PLAYED_INTRO = false;

    /**
     * Counts the game ticks elapsed in the intro. Once the intro finishes, the counter is held at
     * the full duration, which keeps t at 1.
     */
    private float introTickCounter = 0.0f;
    private static final float INTRO_DURATION_TICKS = 60.0f; // 3 segundos

    @Override
    public void render(GuiGraphics context, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();

        // Skips rendering before a world is loaded, and while any screen other than chat is open.
        if (minecraft.player == null || minecraft.level == null) return;
        if (minecraft.screen != null && !(minecraft.screen instanceof ChatScreen)) return;

        if (!HAS_PLAYED_INTRO) {
            // Adds the partial ticks since the last frame, so the 60-tick intro takes the same
            // game time at any frame rate.
            this.introTickCounter += deltaTracker.getGameTimeDeltaTicks();
            if (this.introTickCounter >= INTRO_DURATION_TICKS) {
                HAS_PLAYED_INTRO = true;
                this.introTickCounter = INTRO_DURATION_TICKS;
            }
        }

        int width = context.guiWidth();
        int height = context.guiHeight();

        // Posición final
        float targetX = width - ICON_SIZE - 10;
        float targetY = height - ICON_SIZE - 10;

        // Posición de "Intro" (Centro)
        float startX = (width - ICON_SIZE) / 2.0f;
        float startY = (height - ICON_SIZE) / 2.0f;

        // Factor de progreso (0.0 -> 1.0)
        float t = Mth.clamp(this.introTickCounter / INTRO_DURATION_TICKS, 0.0f, 1.0f);

        // Curva EaseOutQuart
        float ease = 1.0f - (float)Math.pow(1.0f - t, 4);

        // Interpolación de Posición
        float currentX = Mth.lerp(ease, startX, targetX);
        float currentY = Mth.lerp(ease, startY, targetY);

        // Escala (1.5 -> 1.0)
        float currentScale = Mth.lerp(ease, 1.5f, 1.0f);

        // --- LÓGICA DE DATOS ---
        int currentPoints = 0;
        int currentTotalStats = 0;
        // If reading the attachment throws, nothing is drawn this frame.
        try {
            PlayerStats stats = minecraft.player.getData(ModAttachments.PLAYER_STATS.get());
            currentPoints = stats.getBloodPoints();
            currentTotalStats = stats.getStrength() + stats.getVitality() + stats.getDexterity();
        } catch (Exception e) {
            return;
        }

        // The first frame with each new player, as after joining another world, only records a
        // baseline, so the stats present at load never cause a spin. Drops are not recorded.
        if (minecraft.player != lastPlayer) {
            lastPlayer = minecraft.player;
            lastTotalStats = currentTotalStats;
        } else if (currentTotalStats > lastTotalStats) {
            int diff = currentTotalStats - lastTotalStats;
            // Each point gained queues 120 ticks of spin, so gaining 2 at once adds 240 ticks,
            // about 12 seconds.
            spinTimeRemaining += 120.0f * diff;
            lastTotalStats = currentTotalStats;
        }

        if (spinTimeRemaining > 0) {
            currentRotation += SPIN_SPEED;
            spinTimeRemaining -= 1.0f * deltaTracker.getGameTimeDeltaTicks();
            if (spinTimeRemaining < 0) spinTimeRemaining = 0;
        }

        // --- DIBUJADO ---
        context.pose().pushPose();

        float centerX = currentX + ICON_SIZE / 2.0f;
        float centerY = currentY + ICON_SIZE / 2.0f;

        // The transforms apply to the icon in reverse order: shift its centre to the origin,
        // rotate, scale, then move it to the centre point.
        context.pose().translate(centerX, centerY, 0.0f);
        context.pose().scale(currentScale, currentScale, 1.0f);
        context.pose().mulPose(Axis.ZP.rotationDegrees(currentRotation));
        context.pose().translate(-ICON_SIZE / 2.0f, -ICON_SIZE / 2.0f, 0.0f);

        // 1. Fondo
        context.blit(RenderType::guiTextured, EMPTY_TEXTURE, 0, 0, 0.0f, 0.0f, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);

        // 2. Relleno
        float currentCyclePoints = currentPoints % VISUAL_CAP;
        float progress = currentCyclePoints / VISUAL_CAP;

        // Remainders of 0 to 2 draw no fill. At 3 points the fill is 48*0.03 = 1 pixel.
        if (progress > 0.02f) {
            int fillHeight = (int) (ICON_SIZE * progress);
            if (fillHeight > 0 && fillHeight <= ICON_SIZE) {
                // Copying the texture's bottom rows at the same offset makes the fill rise from
                // the bottom; 50 points gives 24 rows starting at y 24.
                int yOffset = ICON_SIZE - fillHeight;
                context.blit(RenderType::guiTextured, FULL_TEXTURE,
                        0, yOffset, 0.0f, yOffset,
                        ICON_SIZE, fillHeight,
                        ICON_SIZE, ICON_SIZE);
            }
        }

        // The pose is popped before the text is drawn, so the number is neither rotated nor
        // scaled.
        context.pose().popPose();

        // 3. Texto centrado
        String text = String.valueOf(currentPoints);
        int textWidth = minecraft.font.width(text);

        // textWidth / 2 is integer division. Shifting up by 4 roughly centres a line of text on
        // the icon.
        int textX = (int) (centerX - (textWidth / 2));
        int textY = (int) (centerY - 4.0f);

        context.drawString(minecraft.font, text, textX, textY, 0xFFFFFF, true);

        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
