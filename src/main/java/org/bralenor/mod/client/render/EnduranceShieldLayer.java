package org.bralenor.mod.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.PlayerRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

import org.bralenor.mod.attachment.ModAttachment;
import org.bralenor.mod.attachment.custom.PlayerStats;

/**
 * Redraws the local player's model with the shield texture while endurance is 20 or more and the
 * force field is up. ClientPayloadHandler.handleForceField keeps the field flag in step with the
 * server.
 */
public class EnduranceShieldLayer extends RenderLayer<PlayerRenderState, PlayerModel> {

    private static final Identifier SHIELD_TEXTURE =
            Identifier.fromNamespaceAndPath("statsurge", "textures/entity/endurance_shield.png");

    public EnduranceShieldLayer(RenderLayerParent<PlayerRenderState, PlayerModel> parent) {
        super(parent);
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, PlayerRenderState renderState, float yRot, float xRot) {
        LocalPlayer player = Minecraft.getInstance().player;
        // Only the local player's stats are synced to this client, so other players get no shield.
        if (player == null || renderState.id != player.getId()) return;

        PlayerStats stats = player.getData(ModAttachment.PLAYER_STATS);
        if (stats.getEndurance() >= 20 && stats.isForceFieldActive()) {
            collector.submitModel(
                    this.getParentModel(),
                    renderState,
                    poseStack,
                    RenderTypes.entityTranslucentEmissive(SHIELD_TEXTURE),
                    packedLight,
                    OverlayTexture.NO_OVERLAY,
                    -1,
                    null,
                    renderState.outlineColor,
                    null
            );
        }
    }
}
