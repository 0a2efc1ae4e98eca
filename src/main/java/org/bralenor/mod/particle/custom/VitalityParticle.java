/*
 * Defines a client-side particle that starts with the velocity it was spawned with, slows each
 * tick through friction, and fades from opaque to transparent over a random lifetime. Its nested
 * Provider holds the sprite set and builds one particle for each spawn request.
 */
package org.bralenor.mod.particle.custom;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class VitalityParticle extends TextureSheetParticle {

    protected VitalityParticle(ClientLevel level, double x, double y, double z, SpriteSet spriteSet, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);

        this.friction = 0.8f;
        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;
        this.quadSize *= 0.5f; // Smaller particle size
        // Lifetime falls between 25 and 44 ticks, since nextInt(20) returns 0 to 19.
        this.lifetime = 25 + this.random.nextInt(20); // Slightly longer lifetime
        this.pickSprite(spriteSet);
        this.rCol = 1.0F;
        this.gCol = 1.0F;
        this.bCol = 1.0F;
    }

    @Override
    public void tick() {
        super.tick();
        // Alpha drops linearly as 1 minus age/lifetime; with a 30-tick lifetime it is 0.5 at age
        // 15 and reaches 0 at age 30.
        this.alpha = -(1.0f / this.lifetime) * this.age + 1.0f;
    }

    @Override
    public ParticleRenderType getRenderType() {
        // The translucent render type is needed so the alpha set in tick takes effect.
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    protected int getLightColor(float pPartialTick) {
        // Full brightness
        return 15728880;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet spriteSet) {
            this.sprites = spriteSet;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            // Each call passes the one shared sprite set, so pickSprite in the constructor chooses
            // among the same textures.
            return new VitalityParticle(level, x, y, z, this.sprites, xSpeed, ySpeed, zSpeed);
        }
    }
}
