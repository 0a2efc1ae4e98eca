package org.bralenor.statsurge.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.bralenor.statsurge.entity.custom.BloodOrbEntity;

/**
 * Registers the blood orb entity type under the "statsurge" namespace; BLOOD_ORB only resolves
 * after register() has attached ENTITIES to the mod event bus.
 */
public class ModEntity {
    // Creamos el DeferredRegister para vincular al ID de nuestro mod
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "statsurge");

    /**
     * The id "blood_orb" must match the path in the ResourceKey passed to build(). The hitbox is
     * 0.5 × 0.5 blocks, clients track it within 6 chunks, and position updates are sent every 20
     * ticks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<BloodOrbEntity>> BLOOD_ORB = ENTITIES.register("blood_orb", () ->
            EntityType.Builder.of(BloodOrbEntity::new, MobCategory.MISC)
                    .sized(0.5F, 0.5F) // Tamaño de la hitbox (muy pequeño)
                    .clientTrackingRange(6) // Cuántos chunks lo ven los clientes
                    .updateInterval(20) // La frecuencia con la que se sincroniza en el servidor
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("statsurge", "blood_orb"))));

    // Método para registrar las entidades en el bus de eventos
    public static void register(IEventBus eventBus) {
        // Must be called with the mod event bus during mod construction, before registries are
        // frozen.
        ENTITIES.register(eventBus);
    }
}
