/*
 * Declares the mod's entity types in a deferred register under the statsurge namespace, and
 * attaches that register to the mod event bus. Entries are created only when the bus fires
 * registration, so register must run during mod construction.
 */
package org.bralenor.mod.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.bralenor.mod.entity.custom.BloodOrbEntity;

public class ModEntity {

    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, "statsurge");

    /**
     * Builds a 0.5 by 0.5 miscellaneous entity with a client tracking range of 6 and an update
     * interval of 20. The resource key path matches the registered name.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<BloodOrbEntity>> BLOOD_ORB = ENTITIES.register("blood_orb", () -> EntityType.Builder.<BloodOrbEntity>of(BloodOrbEntity::new, MobCategory.MISC)
            .sized(0.5f, 0.5f)
            .clientTrackingRange(6)
            .updateInterval(20)
            .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("statsurge", "blood_orb")))
    );

    /**
     * Without this call, BLOOD_ORB never becomes bound and reading it fails.
     */
    public static void register(IEventBus modEventBus) {
        ENTITIES.register(modEventBus);
    }

}
