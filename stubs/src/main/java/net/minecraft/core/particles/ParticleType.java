// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public abstract class ParticleType<T extends ParticleOptions> {
    /** Passing true lets these particles ignore the client's particle limit; the stand-in has none. */
    protected ParticleType(boolean overrideLimiter) {
    }

    public Identifier id() { return BuiltInRegistries.PARTICLE_TYPE.getKey(this); }
}
