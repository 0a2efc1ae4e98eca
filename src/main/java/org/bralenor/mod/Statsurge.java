/*
 * Mod entry point: the constructor receives the mod event bus and container, then passes the bus
 * to the attachment, entity and particle-type registrations. It adds ModBusEvents'
 * registerPayloads, registerKeys and registerLayers as bus listeners, registers Config.SPEC as the
 * common config and logs that loading finished.
 */
package org.bralenor.mod;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;
import org.bralenor.mod.attachment.ModAttachment;
import org.bralenor.mod.entity.ModEntity;
import org.bralenor.mod.event.ModBusEvents;
import org.bralenor.mod.particle.ModParticles;

/**
 * Clase principal del mod "statsurge".
 */
@Mod(Statsurge.MODID)
public class Statsurge {

    /** ID del mod */
    public static final String MODID = "statsurge";

    private static final Logger LOGGER = LogUtils.getLogger();

    public Statsurge(IEventBus modEventBus, ModContainer modContainer) {
        // Registro de elementos del mod
        ModAttachment.register(modEventBus);
        ModEntity.register(modEventBus);

        ModParticles.PARTICLE_TYPES.register(modEventBus);

        modEventBus.addListener(ModBusEvents::registerPayloads);
        modEventBus.addListener(ModBusEvents::registerKeys);
        modEventBus.addListener(ModBusEvents::registerLayers);
        
        // Configuración común
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        LOGGER.info("StatSurge cargado correctamente.");
    }
}
