package org.bralenor.mod.entity.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.bralenor.mod.entity.custom.BloodOrbEntity;

public class BloodOrbRenderer extends EntityRenderer<BloodOrbEntity> {

    // Putanja do teksture u assets/stats_surge/textures/entity/blood_orb.png
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("stats_surge", "textures/entity/blood_orb.png");

    /**
     * Built once from the same TEXTURE that m_5478_ returns, so changing the path updates both.
     */
    private static final RenderType RENDER_TYPE = RenderType.m_110473_(TEXTURE);

    public BloodOrbRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.15F;     // shadowRadius
        this.f_114478_ = 0.75F;     // shadowStrength
    }

    @Override
    public ResourceLocation m_5478_(BloodOrbEntity entity) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(BloodOrbEntity entity, float entityYaw, float partialTicks,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Every push here must be matched by the pop before super.m_7392_, or the caller's stack
        // is left transformed.
        poseStack.m_85836_(); // save

        /* ===================== UV FRAME ODABIR ===================== */
        // Sprite ima 4 kolone frame-ova od 16px na teksturi 64×64.
        int frame = entity.m_20802_();
        // The frame index is split into column (frame % 4) and row (frame / 4) in integer math,
        // then divided by 64. For example, frame 5 gives u 0.25..0.5 and v 0.25..0.5. Only frames
        // 0–15 stay inside the 64×64 sheet.
        float u0 = (frame % 4 * 16 + 0) / 64.0F;
        float u1 = (frame % 4 * 16 + 16) / 64.0F;
        float v0 = (frame / 4 * 16 + 0) / 64.0F;
        float v1 = (frame / 4 * 16 + 16) / 64.0F;

        /* ===================== PULSIRANJE ===================== */
        float t = (entity.f_19797_ + partialTicks) / 2.0F;
        int pulse = (int)((Mth.m_14031_(t + 0.0F) + 1.0F) * 0.5F * 255.0F); // 0..255
        int lightBoost = 0x00F000F0; // puno svetlo (full bright)

        /* ===================== POZICIJA I ROTACIJA ===================== */
        // malo podiže vizuelno orb (ne menja hitbox)
        poseStack.m_252880_(0.0F, 0.10F, 0.0F);

        // rotiraj lice ka kameri
        poseStack.m_252781_(this.f_114476_.m_253208_());
        // okreni 180° oko Y ose
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));

        // skaliraj prema veličini orba
        float scale = 0.30F + entity.m_20802_() * 0.15F;
        // Size grows with the same value used for the frame. For example, 2 gives 0.30 + 2 × 0.15
        // = 0.60.
        poseStack.m_85841_(scale, scale, scale);

        VertexConsumer vc = buffer.m_6299_(RENDER_TYPE);
        PoseStack.Pose mat = poseStack.m_85850_();

        // Crvena boja, puna alfa
        int r = 255;
        int g = 40;
        int b = 40;
        int a = 255;

        // Pojačaj svetlo da “sija” (glow feel)
        int light = lightBoost;

        // 4 verteks-a kvada
        vertex(vc, mat, -0.5f, -0.25f, r, g, b, a, u0, v1, light);
        // Corners run counter-clockwise from bottom-left. The quad is one unit square, centred on
        // x and shifted up a quarter. The bottom edge takes v1, so the sprite is not flipped.
        vertex(vc, mat,  0.5f, -0.25f, r, g, b, a, u1, v1, light);
        vertex(vc, mat,  0.5f,  0.75f,  r, g, b, a, u1, v0, light);
        vertex(vc, mat, -0.5f,  0.75f,  r, g, b, a, u0, v0, light);

        // Pop before super so the base renderer draws with the caller's unmodified pose.
        poseStack.m_85849_(); // restore
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    private static void vertex(VertexConsumer vc, PoseStack.Pose pose,
                               float x, float y, int r, int g, int b, int a,
                               float u, float v, int light) {
        // The normal goes through the pose's normal matrix, so it follows the camera rotation
        // applied above.
        vc.m_252986_(pose.m_252922_(), x, y, 0.0f)
                .m_6122_(r, g, b, a)          // RGBA
                .m_7421_(u, v)                // UV
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(pose.m_252943_(), 0, 0, 1) // normal prema +Z
                .m_5752_();
    }
}
