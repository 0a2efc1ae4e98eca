// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.client.particle;

import java.util.Random;

import net.minecraft.resources.Identifier;

/** The textures a particle type's definition lists. */
public interface SpriteSet {
    Identifier get(Random random);
}
