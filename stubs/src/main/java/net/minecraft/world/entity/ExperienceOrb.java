// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/** Drifts to the nearest player within 8 blocks; the player's touch picks it up. */
public class ExperienceOrb extends Entity {
    private int value;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) { super(type, level); }

    public int getValue() { return value; }

    public int getIcon() { return 0; }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide()) return;
        Player nearest = null;
        for (Player p : level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(8), Player::isAlive)) {
            if (nearest == null || distanceTo(p) < distanceTo(nearest)) nearest = p;
        }
        if (nearest != null) {
            Vec3 to = nearest.position().subtract(position());
            Vec3 step = to.length() < 0.5 ? to : to.normalize().scale(0.5);
            setPos(getX() + step.x, getY() + step.y, getZ() + step.z);
        }
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) { output.putInt("Value", value); }

    @Override
    protected void readAdditionalSaveData(ValueInput input) { value = input.getIntOr("Value", 0); }
}
