/*
 * Draws the parent model a second time with a blood texture, and only for render states that a
 * renderer flagged in BloodBearerData. The texture is supplied per layer instance, so one layer
 * class can serve any living-entity model whose state type matches.
 */
package org.bralenor.mod.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

public class BloodBearerLayer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<S>> extends RenderLayer<S, M> {

    private final Identifier bloodTexture;

    public BloodBearerLayer(RenderLayerParent<S, M> parent, Identifier bloodTexture) {
        super(parent);
        this.bloodTexture = bloodTexture;
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, S renderState, float yRot, float xRot) {
        Boolean isBearer = BloodBearerData.IS_BLOOD_BEARER.get(renderState);
        // Boolean.TRUE.equals treats a missing entry (null) as false, so states from renderers
        // that never stored a flag skip this pass.
        if (Boolean.TRUE.equals(isBearer)) {
            // Passes the state's hurt flag so that the blood pass tints red together with the base
            // model.
            int overlay = OverlayTexture.pack(0.0f, renderState.hasRedOverlay);

            // Reuses the parent model with its already-posed state. Cutout without culling draws
            // both faces and leaves the transparent texels open, and color -1 leaves the texture
            // untinted.
            collector.submitModel(
                    this.getParentModel(),
                    renderState,
                    poseStack,
                    RenderTypes.entityCutoutNoCull(this.bloodTexture),
                    packedLight,
                    overlay,
                    -1,
                    null,
                    renderState.outlineColor,
                    null
            );
        }
    }

}
