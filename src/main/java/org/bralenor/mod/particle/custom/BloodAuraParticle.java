package org.bralenor.mod.particle.custom;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A fading, fully lit particle. Provider creates one per spawn from the shared sprite set.
 */
public class BloodAuraParticle extends TextureSheetParticle {

    // The constructor takes in all the arguments the spawner provides
    protected BloodAuraParticle(ClientLevel level, double x, double y, double z, SpriteSet spriteSet, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);

        // Friction
        this.friction = 0.8f;

        // Set initial velocity from the spawn arguments.
        this.xd = xSpeed;
        // Overwrites the velocity the superclass constructor set, so the particle moves at exactly
        // the spawn speed.
        this.yd = ySpeed;
        this.zd = zSpeed;

        // Scale the particle's size.
        this.quadSize *= 0.7f;

        // Set lifetime: 20 to 39 ticks.
        this.lifetime = 20 + this.random.nextInt(20);

        this.pickSprite(spriteSet);

        // White tint so the sprite keeps its own colours.
        this.rCol = 1.0F;
        this.gCol = 1.0F;
        this.bCol = 1.0F;
    }

    /**
     * Alpha falls linearly from 1 to 0 over the lifetime: with lifetime 20, age 10 gives 0.5.
     * Lifetime is at least 20, so the division never hits zero.
     */
    @Override
    public void tick() {
        // Runs first so the alpha uses this tick's age.
        super.tick();
        // Smoothly fade out over the particle's lifecycle
        this.alpha = -(1.0f / this.lifetime) * this.age + 1.0f;
    }

    @Override
    public ParticleRenderType getRenderType() {
        // Translucent sheet so the alpha fade is visible.
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    protected int getLightColor(float pPartialTick) {
        // Full brightness
        return 15728880;
    }

    // The Provider class is how the client knows how to create your particle.
    // It's a simple factory.
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet spriteSet) {
            this.sprites = spriteSet;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new BloodAuraParticle(level, x, y, z, this.sprites, xSpeed, ySpeed, zSpeed);
        }
    }
}
