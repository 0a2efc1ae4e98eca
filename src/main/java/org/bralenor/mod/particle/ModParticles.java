/*
 * Declares five particle types in a NeoForge deferred register under the statsurge namespace. Each
 * field is a supplier that yields the real type only after the register's entries have been
 * registered, so calling get earlier does not return a usable type.
 */
package org.bralenor.mod.particle;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModParticles {
    /**
     * The register must be hooked into the mod's event bus, or none of the entries below are ever
     * created.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(BuiltInRegistries.PARTICLE_TYPE, "statsurge");


    /**
     * Passing true to SimpleParticleType lets particles of this type bypass the client's
     * particle-reduction setting; all five types here use the same flag.
     */
    public static final Supplier<SimpleParticleType> UPGRADE_PARTICLE = PARTICLE_TYPES.register(
            "upgrade_particle",
            () -> new SimpleParticleType(true)
    );
    public static final Supplier<SimpleParticleType> BLOOD_AURA_PARTICLE = PARTICLE_TYPES.register(
            "blood_aura_particle",
            () -> new SimpleParticleType(true)
    );
    public static final Supplier<SimpleParticleType> VITALITY_PARTICLE =
            PARTICLE_TYPES.register("vitality_particle",
                    () -> new SimpleParticleType(true)
            );
    public static final Supplier<SimpleParticleType> AURA_PARTICLE =
            PARTICLE_TYPES.register("aura_particle",
                    () -> new SimpleParticleType(true)
            );
    public static final Supplier<SimpleParticleType> TRUE_DAMAGE_PARTICLE =
            PARTICLE_TYPES.register("true_damage_particle",
                    () -> new SimpleParticleType(true)
            );
}
