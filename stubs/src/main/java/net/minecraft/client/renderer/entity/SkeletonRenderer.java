// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.SkeletonRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.skeleton.Skeleton;

public class SkeletonRenderer extends LivingEntityRenderer<Skeleton, SkeletonRenderState, EntityModel<SkeletonRenderState>> {
    public SkeletonRenderer(EntityRendererProvider.Context context) { super(context, new EntityModel<>(), 0.5f); }

    @Override
    public SkeletonRenderState createRenderState() { return new SkeletonRenderState(); }

    @Override
    public Identifier getTextureLocation(SkeletonRenderState state) { return Identifier.withDefaultNamespace("textures/entity/skeleton/skeleton.png"); }
}
