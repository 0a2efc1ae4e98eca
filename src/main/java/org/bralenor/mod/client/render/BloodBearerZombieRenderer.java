/*
 * Draws zombies as the stock zombie renderer does, and also stores in BloodBearerData, keyed by
 * each zombie's render state, whether that zombie is a blood bearer.
 */
package org.bralenor.mod.client.render;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.client.renderer.entity.state.ZombieRenderState;
import net.minecraft.world.entity.monster.zombie.Zombie;

import org.bralenor.mod.event.BloodBearerEvents;

public class BloodBearerZombieRenderer extends ZombieRenderer {
    public BloodBearerZombieRenderer(EntityRendererProvider.Context context) { super(context); }

    @Override
    public void extractRenderState(Zombie entity, ZombieRenderState renderState, float partialTick) {
        super.extractRenderState(entity, renderState, partialTick);
        // The flag is looked up again from BloodBearerEvents on every extraction, so it is not
        // cached across frames.
        BloodBearerData.IS_BLOOD_BEARER.put(renderState, BloodBearerEvents.isBloodBearer(entity));
    }
}
