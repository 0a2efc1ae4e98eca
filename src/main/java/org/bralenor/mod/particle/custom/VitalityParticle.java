package org.bralenor.mod.particle.custom;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * Behaves like BloodAuraParticle, only smaller and living 25 to 44 ticks.
 */
public class VitalityParticle extends TextureSheetParticle {

    protected VitalityParticle(ClientLevel level, double x, double y, double z, SpriteSet spriteSet, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);

        this.f_172258_ = 0.8f;
        // Replaces the superclass constructor's velocity, keeping the spawn speed exact.
        this.f_107215_ = xSpeed;
        this.f_107216_ = ySpeed;
        this.f_107217_ = zSpeed;
        this.f_107663_ *= 0.5f; // Smaller particle size
        this.f_107225_ = 25 + this.f_107223_.m_188503_(20); // Slightly longer lifetime
        this.m_108339_(spriteSet);
        this.f_107227_ = 1.0F;
        this.f_107228_ = 1.0F;
        this.f_107229_ = 1.0F;
    }

    /**
     * Alpha is 1 - age/lifetime: with lifetime 25, age 5 gives 0.8. Lifetime is at least 25, so
     * there is no division by zero.
     */
    @Override
    public void m_5989_() {
        super.m_5989_();
        this.f_107230_ = -(1.0f / (float) this.f_107225_) * (float) this.f_107224_ + 1.0f;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    protected int m_6355_(float pPartialTick) {
        // Full brightness
        return 15728880;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet spriteSet) {
            this.sprites = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new VitalityParticle(level, x, y, z, this.sprites, xSpeed, ySpeed, zSpeed);
        }
    }
}
