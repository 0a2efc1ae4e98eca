package org.bralenor.mod.event;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.logging.LogUtils;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.slf4j.Logger;
import org.bralenor.mod.client.KeyBindings;
import org.bralenor.mod.client.gui.DashHudOverlay;
import org.bralenor.mod.client.gui.StatHudOverlay;
import org.bralenor.mod.client.renderer.BloodBearerLayer;
import org.bralenor.mod.client.renderer.TotemBreakEffect;
import org.bralenor.mod.client.renderer.TotemBreakOverlay;
import org.bralenor.mod.entity.ModEntity;
import org.bralenor.mod.entity.renderer.BloodOrbRenderer;
import org.bralenor.mod.particle.ModParticles;
import org.bralenor.mod.particle.custom.BloodAuraParticle;
import org.bralenor.mod.particle.custom.UpgradeParticle;
import org.bralenor.mod.particle.custom.VitalityParticle;

/**
 * Mod-bus handlers that run only on the client, covering registration of particles, renderers,
 * keys, overlays, shaders and layers.
 */
@Mod.EventBusSubscriber(modid = "stats_surge", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {
    private static final Logger LOGGER = LogUtils.getLogger();

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        LOGGER.info("HELLO FROM CLIENT SETUP");
        LOGGER.info("MINECRAFT NAME >> {}", Minecraft.m_91087_().m_91094_().m_92546_());
    }

    @SubscribeEvent
    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        // Each particle type needs a provider, or spawning it on the client has nothing to render
        // it.
        event.registerSpriteSet(ModParticles.UPGRADE_PARTICLE.get(), UpgradeParticle.Provider::new);
        event.registerSpriteSet(ModParticles.BLOOD_AURA_PARTICLE.get(), BloodAuraParticle.Provider::new);
        event.registerSpriteSet(ModParticles.VITALITY_PARTICLE.get(), VitalityParticle.Provider::new);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntity.BLOOD_ORB.get(), BloodOrbRenderer::new);
    }

    @SubscribeEvent
    public static void onKeyRegister(RegisterKeyMappingsEvent event) {
        event.register(KeyBindings.STATS_KEY);
        // DASH_KEY is polled in ClientInputEvents.onClientTick and STATS_KEY is registered here as
        // well.
        event.register(KeyBindings.DASH_KEY);
    }

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        // registerAboveAll appends each overlay after the previous one, so this order is the draw
        // order and dash_hud ends up on top.
        event.registerAboveAll("totem_break", new TotemBreakOverlay());
        event.registerAboveAll("stats_gear", new StatHudOverlay());
        event.registerAboveAll("dash_hud", new DashHudOverlay());
    }

    @SubscribeEvent
    public static void registerShaders(RegisterShadersEvent event) throws IOException {
        // A failure to load the shader resource throws IOException out of this handler.
        // TotemBreakEffect receives the instance through the callback.
        event.registerShader(new ShaderInstance(event.getResourceProvider(), TotemBreakEffect.getShaderLocation(), DefaultVertexFormat.f_85814_), TotemBreakEffect::setShaderInstance);
    }

    @SubscribeEvent
    public static void addRenderLayers(EntityRenderersEvent.AddLayers event) {
        // Three entity types share the humanoid texture and one uses the skeleton texture.
        ResourceLocation humanoidBlood = new ResourceLocation("stats_surge", "textures/entity/humanoid_overlay_blood.png");
        ResourceLocation skeletonBlood = new ResourceLocation("stats_surge", "textures/entity/skeleton_overlay_blood.png");

        // getRenderer can return null for a type without a renderer, so each layer is added only
        // when one exists. Only these four types get the blood layer.
        LivingEntityRenderer renderer = (LivingEntityRenderer) event.getRenderer(EntityType.f_20501_);
        if (renderer != null)
            renderer.m_115326_(new BloodBearerLayer(renderer, humanoidBlood));

        LivingEntityRenderer renderer2 = (LivingEntityRenderer) event.getRenderer(EntityType.f_20524_);
        if (renderer2 != null)
            renderer2.m_115326_(new BloodBearerLayer(renderer2, skeletonBlood));

        LivingEntityRenderer renderer3 = (LivingEntityRenderer) event.getRenderer(EntityType.f_20458_);
        if (renderer3 != null)
            renderer3.m_115326_(new BloodBearerLayer(renderer3, humanoidBlood));

        LivingEntityRenderer renderer4 = (LivingEntityRenderer) event.getRenderer(EntityType.f_20562_);
        if (renderer4 != null)
            renderer4.m_115326_(new BloodBearerLayer(renderer4, humanoidBlood));
    }
}
