package org.bralenor.mod.particle.custom;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * Penetration aura mark rising from an entity inside a level 20 aura. The particle reads
 * pendingIsOwnAura when it is created: red for the local player's own aura, purple for another
 * player's.
 */
public class AuraParticle extends TextureSheetParticle {

    /**
     * Set by ClientPayloadHandler.handleAuraParticle just before it spawns the particles.
     */
    public static boolean pendingIsOwnAura = false;

    protected AuraParticle(ClientLevel level, double x, double y, double z, SpriteSet spriteSet, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.friction = 0.9f;
        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;
        this.quadSize *= 0.6f;
        this.lifetime = 15 + this.random.nextInt(10);
        this.pickSprite(spriteSet);
        this.rCol = pendingIsOwnAura ? 1.0F : 0.6F;
        this.gCol = 0.1F;
        this.bCol = pendingIsOwnAura ? 0.1F : 0.9F;
    }

    @Override
    public void tick() {
        super.tick();
        this.alpha = -(1.0f / (float) this.lifetime) * (float) this.age + 1.0f;
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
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
