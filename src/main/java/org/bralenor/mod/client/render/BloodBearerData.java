/*
 * Keeps a blood-bearer flag for each render state, weakly keyed so that an entry goes once its
 * state is no longer referenced.
 */
package org.bralenor.mod.client.render;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public final class BloodBearerData {
    public static final Map<LivingEntityRenderState, Boolean> IS_BLOOD_BEARER = new WeakHashMap<>();

    private BloodBearerData() {}
}
