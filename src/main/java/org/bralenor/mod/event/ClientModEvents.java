/*
 * Registers the mod's client-only visuals as NeoForge mod-bus events fire: particle sprite
 * providers, renderers for the blood orb and four undead mob types, three HUD layers, and a blood
 * overlay layer on those same four mobs. The zombie, skeleton, husk and drowned renderers are
 * replaced in one handler and given a BloodBearerLayer in another, so both handlers must keep the
 * same four entity types. All identifiers use the "statsurge" namespace, matching the subscriber's
 * mod id.
 */
package org.bralenor.mod.event;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

import org.slf4j.Logger;
import org.bralenor.mod.client.gui.DashHudOverlay;
import org.bralenor.mod.client.gui.StatHudOverlay;
import org.bralenor.mod.client.render.BloodBearerDrownedRenderer;
import org.bralenor.mod.client.render.BloodBearerHuskRenderer;
import org.bralenor.mod.client.render.BloodBearerLayer;
import org.bralenor.mod.client.render.BloodBearerSkeletonRenderer;
import org.bralenor.mod.client.render.BloodBearerZombieRenderer;
import org.bralenor.mod.client.renderer.TotemBreakOverlay;
import org.bralenor.mod.entity.ModEntity;
import org.bralenor.mod.entity.renderer.BloodOrbRenderer;
import org.bralenor.mod.particle.ModParticles;
import org.bralenor.mod.particle.custom.AuraParticle;
import org.bralenor.mod.particle.custom.BloodAuraParticle;
import org.bralenor.mod.particle.custom.UpgradeParticle;
import org.bralenor.mod.particle.custom.VitalityParticle;

/**
 * Mod-bus handlers that run only on the client, covering registration of particles, renderers,
 * overlays and layers.
 */
@EventBusSubscriber(modid = "statsurge", value = Dist.CLIENT)
public class ClientModEvents {
    /**
     * Shared logger; only the setup handler writes to it.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        LOGGER.info("HELLO FROM CLIENT SETUP");
        // Minecraft.getInstance() is the client singleton, usable here because the subscriber is
        // limited to Dist.CLIENT.
        LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }

    @SubscribeEvent
    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        // Each get() resolves a registered particle type, and the provider factory receives that
        // type's sprite set to build its particles.
        event.registerSpriteSet(ModParticles.UPGRADE_PARTICLE.get(), UpgradeParticle.Provider::new);
        event.registerSpriteSet(ModParticles.BLOOD_AURA_PARTICLE.get(), BloodAuraParticle.Provider::new);
        event.registerSpriteSet(ModParticles.VITALITY_PARTICLE.get(), VitalityParticle.Provider::new);
        event.registerSpriteSet(ModParticles.AURA_PARTICLE.get(), AuraParticle.Provider::new);
        // The true-damage charge uses the blood aura's fading particle.
        event.registerSpriteSet(ModParticles.TRUE_DAMAGE_PARTICLE.get(), BloodAuraParticle.Provider::new);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The blood orb is the mod's own entity, so it needs a renderer registered here or it has
        // none on the client.
        event.registerEntityRenderer(ModEntity.BLOOD_ORB.get(), BloodOrbRenderer::new);
        // These renderers record whether each mob is a blood bearer, which BloodBearerLayer reads.
        event.registerEntityRenderer(EntityType.ZOMBIE, BloodBearerZombieRenderer::new);
        // Skeleton, husk and drowned follow the same pattern as the zombie, each with its own
        // renderer class.
        event.registerEntityRenderer(EntityType.SKELETON, BloodBearerSkeletonRenderer::new);
        event.registerEntityRenderer(EntityType.HUSK, BloodBearerHuskRenderer::new);
        event.registerEntityRenderer(EntityType.DROWNED, BloodBearerDrownedRenderer::new);
    }

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiLayersEvent event) {
        // Each registerAboveAll call stacks its layer above everything registered so far, so
        // totem_break is lowest of the three and dash_hud ends up on top.
        event.registerAboveAll(Identifier.fromNamespaceAndPath("statsurge", "totem_break"), new TotemBreakOverlay());
        event.registerAboveAll(Identifier.fromNamespaceAndPath("statsurge", "stats_gear"), new StatHudOverlay());
        event.registerAboveAll(Identifier.fromNamespaceAndPath("statsurge", "dash_hud"), new DashHudOverlay());
    }

    @SubscribeEvent
    public static void addRenderLayers(EntityRenderersEvent.AddLayers event) {
        // The humanoid blood texture is shared by zombie, husk and drowned, while the skeleton
        // gets its own texture.
        Identifier humanoidBlood = Identifier.fromNamespaceAndPath("statsurge", "textures/entity/humanoid_overlay_blood.png");
        Identifier skeletonBlood = Identifier.fromNamespaceAndPath("statsurge", "textures/entity/skeleton_overlay_blood.png");

        // The renderer is cast to LivingEntityRenderer so addLayer can be called, and the null
        // check skips the layer when no renderer exists for the type.
        LivingEntityRenderer zombieRenderer = (LivingEntityRenderer) event.getRenderer(EntityType.ZOMBIE);
        if (zombieRenderer != null)
            zombieRenderer.addLayer(new BloodBearerLayer(zombieRenderer, humanoidBlood));

        // Skeletons get the skeleton-specific blood texture instead of the humanoid one.
        LivingEntityRenderer skeletonRenderer = (LivingEntityRenderer) event.getRenderer(EntityType.SKELETON);
        if (skeletonRenderer != null)
            skeletonRenderer.addLayer(new BloodBearerLayer(skeletonRenderer, skeletonBlood));

        // Husks reuse the humanoid blood texture, like zombies.
        LivingEntityRenderer huskRenderer = (LivingEntityRenderer) event.getRenderer(EntityType.HUSK);
        if (huskRenderer != null)
            huskRenderer.addLayer(new BloodBearerLayer(huskRenderer, humanoidBlood));

        // Drowned also reuse the humanoid texture and complete the same four types whose renderers
        // were replaced above.
        LivingEntityRenderer drownedRenderer = (LivingEntityRenderer) event.getRenderer(EntityType.DROWNED);
        if (drownedRenderer != null)
            drownedRenderer.addLayer(new BloodBearerLayer(drownedRenderer, humanoidBlood));
    }
}
