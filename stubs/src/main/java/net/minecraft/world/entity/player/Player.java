// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    public int takeXpDelay;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public String getPlainName() { return name; }

    public SoundSource getSoundSource() { return SoundSource.PLAYERS; }

    /** The pickup animation; the item or orb goes to this player. */
    public void take(Entity entity, int amount) {
        System.out.println("[pickup] " + this + " picked up " + entity);
    }

    public void displayClientMessage(Component message, boolean overlay) {
    }

    /** Touches the entities within reach, as the game does each tick. */
    @Override
    public void tick() {
        super.tick();
        if (takeXpDelay > 0) takeXpDelay--;
        if (!level().isClientSide() && isAlive()) {
            for (Entity e : level().getEntitiesOfClass(Entity.class, getBoundingBox().inflate(1.0), e -> e != this && !e.isRemoved())) {
                e.playerTouch(this);
            }
        }
    }

    @Override
    protected String dropsText() { return ""; }

    @Override
    protected void onDied() {
    }

    @Override
    public String toString() { return name; }
}
