// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureManager;

/** Prints each submission instead of drawing it. */
public class SubmitNodeStorage implements SubmitNodeCollector {
    @Override
    public <S extends EntityRenderState> void submitModel(EntityModel<? super S> model, S state, PoseStack poseStack, RenderType renderType,
            int packedLight, int packedOverlay, int tintColor, Object sprite, int outlineColor, Object crumblingOverlay) {
        TextureManager.exists(renderType.texture());
        System.out.printf("[render] %s %s model %s (%s) overlay %s tint #%08X%n", state.entityType.id().getPath(), state, renderType.texture(),
                renderType.name(), (packedOverlay >> 16) == 3 ? "hurt" : "none", tintColor);
    }

    @Override
    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        TextureManager.exists(renderType.texture());
        int[] vertices = new int[1];
        StringBuilder uv = new StringBuilder();
        // The renderer runs at once against a consumer that keeps only the vertex count and UVs;
        // the game stores the submission and draws it later.
        renderer.render(poseStack.last(), new VertexConsumer() {
            @Override
            public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
                vertices[0]++;
                return this;
            }

            @Override
            public VertexConsumer setColor(int red, int green, int blue, int alpha) { return this; }

            @Override
            public VertexConsumer setUv(float u, float v) {
                uv.append(String.format(" (%.2f,%.2f)", u, v));
                return this;
            }

            @Override
            public VertexConsumer setOverlay(int overlay) { return this; }

            @Override
            public VertexConsumer setLight(int light) { return this; }

            @Override
            public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) { return this; }
        });
        System.out.printf("[render] geometry %s (%s) %d vertices uv%s%n", renderType.texture(), renderType.name(), vertices[0], uv);
    }
}
