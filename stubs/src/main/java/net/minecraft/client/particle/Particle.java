// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.client.particle;

import java.util.Random;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    protected final ClientLevel level;
    protected double x, y, z;
    protected double xd, yd, zd;
    protected int age;
    protected int lifetime;
    protected float friction = 0.98f;
    protected float gravity;
    protected float alpha = 1.0f;
    protected final Random random = new Random();
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.lifetime = (int) (4.0f / (random.nextFloat() * 0.9f + 0.1f));
    }

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        this.xd = xd + (random.nextDouble() * 2 - 1) * 0.4;
        this.yd = yd + (random.nextDouble() * 2 - 1) * 0.4;
        this.zd = zd + (random.nextDouble() * 2 - 1) * 0.4;
    }

    /**
     * This stub moves the particle straight by its speed, while the game's particle moves through
     * collision with blocks.
     */
    public void tick() {
        if (age++ >= lifetime) {
            remove();
            return;
        }
        yd -= 0.04 * gravity;
        x += xd;
        y += yd;
        z += zd;
        xd *= friction;
        yd *= friction;
        zd *= friction;
    }

    public void remove() { removed = true; }

    public boolean isAlive() { return !removed; }

    public abstract ParticleRenderType getRenderType();

    /**
     * Always 0 in this stub; the game's particle reads the level's light at its block position
     * instead.
     */
    protected int getLightColor(float partialTick) { return 0; }

    public String describe() { return getRenderType().name() + String.format(" alpha %.2f light %d", alpha, getLightColor(0)); }
}
