/*
 * Mod entry point. The loader calls the constructor with the mod bus and the container. The
 * constructor subscribes this instance to the game bus, attaches the deferred attachment and
 * entity registers to the mod bus, registers the common config, and adds two mod-bus listeners
 * from ModBusEvents. The one game-bus handler logs a line when a server starts.
 */
package org.bralenor.statsurge;

import com.mojang.logging.LogUtils;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.slf4j.Logger;
import org.bralenor.statsurge.attachment.ModAttachments;
import org.bralenor.statsurge.entity.ModEntity;
import org.bralenor.statsurge.event.ModBusEvents;

@Mod(Statsurge.MODID)
public class Statsurge {
    public static final String MODID = "statsurge";
    private static final Logger LOGGER = LogUtils.getLogger();
    
    public Statsurge(IEventBus modEventBus, ModContainer modContainer) {
        // Registering the instance is what lets instance methods annotated with @SubscribeEvent,
        // such as onServerStarting, receive game-bus events.
        NeoForge.EVENT_BUS.register(this);

        ModAttachments.register(modEventBus);
        ModEntity.register(modEventBus);

        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        modEventBus.addListener(ModBusEvents::register);
        modEventBus.addListener(ModBusEvents::registerKeys);

        if (FMLEnvironment.dist == Dist.CLIENT) {

        }
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("HELLO from server starting");
    }
}
