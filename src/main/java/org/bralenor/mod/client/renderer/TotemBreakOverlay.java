package org.bralenor.mod.client.renderer;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * Draws the totem shader as a full-screen quad on every GUI frame while the effect is active.
 */
public class TotemBreakOverlay implements IGuiOverlay {

    @Override
    public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {

        if (!TotemBreakEffect.isActive()) return;

        ShaderInstance shader = TotemBreakEffect.getShaderInstance();
        // Nothing is drawn until a shader instance has been set, even while the effect is active.
        if (shader == null) return;

        // 1. Enable Blending (Standard Alpha)
        RenderSystem.enableBlend();
        // Colour blends by source alpha, while destination alpha is replaced outright by the
        // quad's alpha (ONE, ZERO).
        RenderSystem.blendFuncSeparate(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE,
                GlStateManager.DestFactor.ZERO
        );

        // 2. Disable Depth Test
        RenderSystem.disableDepthTest();

        // 3. Update Uniforms
        shader.m_173356_("iTime").m_5985_(TotemBreakEffect.getRawTime());
        // Resolution uses the same screen units as the quad vertices below, so the shader's
        // coordinates line up with the quad.
        shader.m_173356_("iResolution").m_7971_(screenWidth, screenHeight);

        // 4. Set Shader
        RenderSystem.setShader(() -> shader);

        // 5. Draw Full Screen Quad
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85814_);

        // The corners below run (0,h), (w,h), (w,0), (0,0), forming one quad that covers the whole
        // screen area.
        float w = screenWidth;
        float h = screenHeight;

        // Vertex positions span 0,0 to Width,Height
        buffer.m_5483_(0, h, 0).m_5752_();
        buffer.m_5483_(w, h, 0).m_5752_();
        buffer.m_5483_(w, 0, 0).m_5752_();
        buffer.m_5483_(0, 0, 0).m_5752_();

        BufferUploader.m_231202_(buffer.m_231175_());

        // 6. Restore State
        RenderSystem.enableDepthTest();
        // Blend and depth are set to fixed states, not restored to earlier ones, so later overlays
        // always see blending off and depth testing on.
        RenderSystem.disableBlend();
    }
}
