/*
 * Extends the skeleton renderer so that each extracted render state also notes whether the
 * skeleton carries the blood-bearer tag, which BloodBearerLayer reads later.
 */
package org.bralenor.mod.client.render;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SkeletonRenderer;
import net.minecraft.client.renderer.entity.state.SkeletonRenderState;
import net.minecraft.world.entity.monster.skeleton.Skeleton;

import org.bralenor.mod.event.BloodBearerEvents;

public class BloodBearerSkeletonRenderer extends SkeletonRenderer {
    public BloodBearerSkeletonRenderer(EntityRendererProvider.Context context) { super(context); }

    @Override
    public void extractRenderState(Skeleton entity, SkeletonRenderState renderState, float partialTick) {
        super.extractRenderState(entity, renderState, partialTick);
        // Runs after super has filled the state; put replaces any earlier flag for this state
        // object, so it matches the current tag.
        BloodBearerData.IS_BLOOD_BEARER.put(renderState, BloodBearerEvents.isBloodBearer(entity));
    }
}
