/*
 * Draws a second texture pass over a monster's model. The texture location is fixed when the layer
 * is built. On each m_6494_ call, only entities whose m_21233_() value exceeds 20 get a vertex
 * consumer built from that texture, and the parent's m_117386_() model draws into it.
 */
package org.bralenor.mod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Monster;

public class BloodBearerLayer<T extends Monster, M extends EntityModel<T>> extends RenderLayer<T, M> {

    private final ResourceLocation bloodTexture;

    public BloodBearerLayer(RenderLayerParent<T, M> pRenderer, ResourceLocation bloodTexture) {
        super(pRenderer);
        this.bloodTexture = bloodTexture;
    }

    @Override
    public void m_6494_(PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, T pLivingEntity, float pLimbSwing, float pLimbSwingAmount, float pPartialTicks, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
        // The test is strict, so a value of exactly 20.0 draws nothing.
        if (pLivingEntity.m_21233_() > 20.0F) {
            VertexConsumer vertexconsumer = pBuffer.m_6299_(RenderType.m_110458_(this.bloodTexture));
            // Overlay coordinates come from the entity with 0.0F as the second argument and go
            // unchanged to the model draw, together with the caller's packed light.
            int overlayCoords = LivingEntityRenderer.m_115338_(pLivingEntity, 0.0F);

            this.m_117386_().m_7695_(
                    pPoseStack,
                    vertexconsumer,
                    pPackedLight,
                    overlayCoords,
                    1.0F,
                    1.0F,
                    1.0F,
                    1.0F
            );
        }
    }
}
