package org.bralenor.mod.entity.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

import org.bralenor.mod.entity.custom.BloodOrbEntity;

public class BloodOrbRenderer extends EntityRenderer<BloodOrbEntity, BloodOrbRenderState> {

    // Putanja do teksture u assets/statsurge/textures/entity/blood_orb.png
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("statsurge", "textures/entity/blood_orb.png");

    /**
     * Built once from TEXTURE, so changing the path updates the render type too.
     */
    private static final RenderType RENDER_TYPE = RenderTypes.itemEntityTranslucentCull(TEXTURE);

    public BloodOrbRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.shadowRadius = 0.15F;     // shadowRadius
        this.shadowStrength = 0.75F;     // shadowStrength
    }

    @Override
    public BloodOrbRenderState createRenderState() {
        return new BloodOrbRenderState();
    }

    @Override
    public void extractRenderState(BloodOrbEntity entity, BloodOrbRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        state.icon = entity.getIcon();
    }

    @Override
    public void submit(BloodOrbRenderState state, PoseStack poseStack, SubmitNodeCollector collector,
                       CameraRenderState camera) {
        // Every push here must be matched by the pop before super.submit, or the caller's stack
        // is left transformed.
        poseStack.pushPose(); // save

        /* ===================== UV FRAME ODABIR ===================== */
        // Sprite ima 4 kolone frame-ova od 16px na teksturi 64×64.
        int frame = state.icon;
        // The frame index is split into column (frame % 4) and row (frame / 4) in integer math,
        // then divided by 64. For example, frame 5 gives u 0.25..0.5 and v 0.25..0.5. Only frames
        // 0–15 stay inside the 64×64 sheet.
        float u0 = (frame % 4 * 16 + 0) / 64.0F;
        float u1 = (frame % 4 * 16 + 16) / 64.0F;
        float v0 = (frame / 4 * 16 + 0) / 64.0F;
        float v1 = (frame / 4 * 16 + 16) / 64.0F;

        /* ===================== PULSIRANJE ===================== */
        float t = state.ageInTicks / 2.0F;
        int pulse = (int)((Mth.sin(t + 0.0F) + 1.0F) * 0.5F * 255.0F); // 0..255
        int lightBoost = 0x00F000F0; // puno svetlo (full bright)

        /* ===================== POZICIJA I ROTACIJA ===================== */
        // malo podiže vizuelno orb (ne menja hitbox)
        poseStack.translate(0.0F, 0.10F, 0.0F);

        // rotiraj lice ka kameri
        poseStack.mulPose(camera.orientation);
        // okreni 180° oko Y ose
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F));

        // skaliraj prema veličini orba
        float scale = 0.30F + state.icon * 0.15F;
        // Size grows with the same value used for the frame. For example, 2 gives 0.30 + 2 × 0.15
        // = 0.60.
        poseStack.scale(scale, scale, scale);

        // Crvena boja, puna alfa
        int r = 255;
        int g = 40;
        int b = 40;
        int a = 255;

        // Pojačaj svetlo da “sija” (glow feel)
        collector.submitCustomGeometry(poseStack, RENDER_TYPE, (mat, vc) -> {
            // 4 verteks-a kvada
            vertex(vc, mat, -0.5f, -0.25f, r, g, b, a, u0, v1, lightBoost);
            // Corners run counter-clockwise from bottom-left. The quad is one unit square, centred on
            // x and shifted up a quarter. The bottom edge takes v1, so the sprite is not flipped.
            vertex(vc, mat,  0.5f, -0.25f, r, g, b, a, u1, v1, lightBoost);
            vertex(vc, mat,  0.5f,  0.75f,  r, g, b, a, u1, v0, lightBoost);
            vertex(vc, mat, -0.5f,  0.75f,  r, g, b, a, u0, v0, lightBoost);
        });

        // Pop before super so the base renderer draws with the caller's unmodified pose.
        poseStack.popPose(); // restore
        super.submit(state, poseStack, collector, camera);
    }

    private static void vertex(VertexConsumer vc, PoseStack.Pose pose,
                               float x, float y, int r, int g, int b, int a,
                               float u, float v, int light) {
        // The normal goes through the pose's normal matrix, so it follows the camera rotation
        // applied above.
        vc.addVertex(pose, x, y, 0.0f)
                .setColor(r, g, b, a)          // RGBA
                .setUv(u, v)                // UV
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(light)
                .setNormal(pose, 0, 0, 1); // normal prema +Z
    }
}
