// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.client.model;

import net.minecraft.client.renderer.entity.state.PlayerRenderState;

public class PlayerModel extends EntityModel<PlayerRenderState> {
}
