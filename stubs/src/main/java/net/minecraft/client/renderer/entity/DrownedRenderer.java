// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.ZombieRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.zombie.Drowned;

public class DrownedRenderer extends LivingEntityRenderer<Drowned, ZombieRenderState, EntityModel<ZombieRenderState>> {
    public DrownedRenderer(EntityRendererProvider.Context context) { super(context, new EntityModel<>(), 0.5f); }

    @Override
    public ZombieRenderState createRenderState() { return new ZombieRenderState(); }

    @Override
    public Identifier getTextureLocation(ZombieRenderState state) { return Identifier.withDefaultNamespace("textures/entity/zombie/drowned.png"); }
}
