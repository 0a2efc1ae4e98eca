package org.bralenor.mod.client.renderer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.ARGB;
import net.neoforged.neoforge.client.gui.GuiLayer;

import org.bralenor.mod.client.render.TotemBreakEffect;

/**
 * Draws the totem flash as a full-screen quad on every GUI frame while the effect is active.
 */
public class TotemBreakOverlay implements GuiLayer {

    @Override
    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {

        if (!TotemBreakEffect.isActive()) return;

        // The flash fades out with the effect's intensity, from 1.0 at the trigger to 0.0 after
        // half a second.
        int alpha = (int) (TotemBreakEffect.getIntensity() * 160.0F);

        // The quad runs from (0,0) to (w,h), covering the whole screen area.
        int w = guiGraphics.guiWidth();
        int h = guiGraphics.guiHeight();

        guiGraphics.fill(0, 0, w, h, ARGB.color(alpha, 0x8B0000));
    }
}
