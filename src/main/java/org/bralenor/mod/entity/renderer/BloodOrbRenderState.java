/*
 * Adds a public integer icon field to the base entity render state.
 */
package org.bralenor.mod.entity.renderer;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

public class BloodOrbRenderState extends EntityRenderState {
    public int icon;
}
