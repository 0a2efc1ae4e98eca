/*
 * Builds the level-up particle and its factory: the provider hands its sprite set to each new
 * particle, which keeps the blood aura's behaviour but flips its gravity so it rises.
 */
package org.bralenor.mod.particle.custom;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * The burst around a player who buys a level: the blood aura's fading, fully lit particle, drifting
 * upwards.
 */
public class UpgradeParticle extends BloodAuraParticle {

    protected UpgradeParticle(ClientLevel level, double x, double y, double z, SpriteSet spriteSet, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, spriteSet, xSpeed, ySpeed, zSpeed);
        // A negative gravity makes the particle accelerate upwards instead of falling; at 0 it
        // would keep only the speed it was spawned with.
        this.gravity = -0.1f;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet spriteSet) {
            this.sprites = spriteSet;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new UpgradeParticle(level, x, y, z, this.sprites, xSpeed, ySpeed, zSpeed);
        }
    }
}
