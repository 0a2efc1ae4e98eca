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
        this.f_172258_ = 0.8f;

        // Set initial velocity from the spawn arguments.
        this.f_107215_ = xSpeed;
        // Overwrites the velocity the superclass constructor set, so the particle moves at exactly
        // the spawn speed.
        this.f_107216_ = ySpeed;
        this.f_107217_ = zSpeed;

        // Scale the particle's size.
        this.f_107663_ *= 0.7f;

        // Set lifetime: 20 to 39 ticks.
        this.f_107225_ = 20 + this.f_107223_.m_188503_(20);

        this.m_108339_(spriteSet);

        // White tint so the sprite keeps its own colours.
        this.f_107227_ = 1.0F;
        this.f_107228_ = 1.0F;
        this.f_107229_ = 1.0F;
    }

    /**
     * Alpha falls linearly from 1 to 0 over the lifetime: with lifetime 20, age 10 gives 0.5.
     * Lifetime is at least 20, so the division never hits zero.
     */
    @Override
    public void m_5989_() {
        // Runs first so the alpha uses this tick's age.
        super.m_5989_();
        // Smoothly fade out over the particle's lifecycle
        this.f_107230_ = -(1.0f / (float) this.f_107225_) * (float) this.f_107224_ + 1.0f;
    }

    @Override
    public ParticleRenderType m_7556_() {
        // Translucent sheet so the alpha fade is visible.
        return ParticleRenderType.f_107431_;
    }

    @Override
    protected int m_6355_(float pPartialTick) {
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
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new BloodAuraParticle(level, x, y, z, this.sprites, xSpeed, ySpeed, zSpeed);
        }
    }
}
