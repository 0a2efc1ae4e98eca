// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.Identifier;

public abstract class TextureSheetParticle extends Particle {
    protected float quadSize = 0.1f * (random.nextFloat() * 0.5f + 0.5f) * 2.0f;
    protected float rCol = 1.0f, gCol = 1.0f, bCol = 1.0f;
    protected Identifier sprite;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    protected void pickSprite(SpriteSet sprites) { this.sprite = sprites.get(random); }

    @Override
    public String describe() {
        return "sprite " + sprite + String.format(" size %.2f colour (%.2f, %.2f, %.2f) ", quadSize, rCol, gCol, bCol) + super.describe();
    }
}
