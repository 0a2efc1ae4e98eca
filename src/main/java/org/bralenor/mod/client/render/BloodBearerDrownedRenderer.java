/*
 * Extends the drowned renderer so that each extracted render state also records whether the entity
 * carries the blood-bearer tag, which BloodBearerLayer reads later.
 */
package org.bralenor.mod.client.render;

import net.minecraft.client.renderer.entity.DrownedRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.ZombieRenderState;
import net.minecraft.world.entity.monster.zombie.Drowned;

import org.bralenor.mod.event.BloodBearerEvents;

public class BloodBearerDrownedRenderer extends DrownedRenderer {
    public BloodBearerDrownedRenderer(EntityRendererProvider.Context context) { super(context); }

    @Override
    public void extractRenderState(Drowned entity, ZombieRenderState renderState, float partialTick) {
        super.extractRenderState(entity, renderState, partialTick);
        // Runs after super so the state is filled in first; put replaces any earlier flag for the
        // same state object.
        BloodBearerData.IS_BLOOD_BEARER.put(renderState, BloodBearerEvents.isBloodBearer(entity));
    }
}
