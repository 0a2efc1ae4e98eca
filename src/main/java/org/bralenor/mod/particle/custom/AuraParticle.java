package org.bralenor.mod.particle.custom;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * The mark over an entity inside a level 20 penetration aura: the blood aura's fading particle,
 * tinted when it is created from pendingIsOwnAura, red for the local player's own aura and purple
 * for another player's.
 */
public class AuraParticle extends BloodAuraParticle {

    /**
     * Set by ClientPayloadHandler.handleAuraParticle just before it spawns the particles.
     */
    public static boolean pendingIsOwnAura = false;

    protected AuraParticle(ClientLevel level, double x, double y, double z, SpriteSet spriteSet, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, spriteSet, xSpeed, ySpeed, zSpeed);
        this.rCol = pendingIsOwnAura ? 1.0F : 0.6F;
        this.gCol = 0.1F;
        this.bCol = pendingIsOwnAura ? 0.1F : 0.9F;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet spriteSet) {
            this.sprites = spriteSet;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new AuraParticle(level, x, y, z, this.sprites, xSpeed, ySpeed, zSpeed);
        }
    }
}
