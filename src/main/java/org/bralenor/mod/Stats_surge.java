package org.bralenor.mod;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.bralenor.mod.entity.ModEntity;
import org.bralenor.mod.event.CapabilityEvents;
import org.bralenor.mod.network.ModMessages;
import org.bralenor.mod.particle.ModParticles;

@Mod(Stats_surge.MODID)
public class Stats_surge
{
    /**
     * Must match the mod id in the mod metadata and the "stats_surge" namespace hard-coded in the
     * HUD texture paths.
     */
    public static final String MODID = "stats_surge";
    private static final Logger LOGGER = LogUtils.getLogger();

    public Stats_surge()
    {
        // Registries and capability registration listen on this mod bus. Gameplay events go to
        // MinecraftForge.EVENT_BUS below.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Registro del archivo de configuración común.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        ModMessages.register(); // Registro de paquetes de red.

        ModEntity.register(modEventBus); // Registro de entidades personalizadas.

        ModParticles.PARTICLE_TYPES.register(modEventBus); // Registro de los tipos de partícula personalizados

        // Eventos de mod para la registración de capacidades.
        modEventBus.addListener(CapabilityEvents::onRegisterCapabilities);

        // Suscripción de clases al EVENT_BUS de Forge
        MinecraftForge.EVENT_BUS.register(CapabilityEvents.class);
        // CapabilityEvents is registered as a class, so only its static handlers are subscribed.
        // This instance adds only its non-static @SubscribeEvent methods.
        MinecraftForge.EVENT_BUS.register(this); // Registro de la clase principal.

        LOGGER.info("¡Stats Surge cargado correctamente en Forge 1.20.1!");
    }
}
