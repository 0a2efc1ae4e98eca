// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.client.multiplayer;

import com.google.gson.JsonObject;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** The client's copy of the world: a twin of each server entity, same id and UUID, kept in step every client tick. */
public class ClientLevel extends Level {
    @Override
    public boolean isClientSide() { return true; }

    @Override
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        Minecraft.getInstance().particleEngine.createParticle(particle, this, x, y, z, dx, dy, dz);
    }

    /** Like a spawn packet: the twin gets the entity's saved data, but works out its own tags on joining. */
    public void addTwin(Entity source) {
        Entity twin = source.getType().create(this, EntitySpawnReason.LOAD);
        if (twin == null) return;
        ValueOutput data = new ValueOutput(new JsonObject());
        source.saveWithoutId(data);
        twin.load(new ValueInput(data.json()));
        twin.getTags().clear();
        twin.setId(source.getId());
        addFreshEntity(twin);
    }

    public void syncFrom(Level server) {
        for (Entity twin : getAllEntities()) {
            Entity source = server.getEntity(twin.getId());
            if (source == null || source.isRemoved()) {
                removeEntity(twin);
                continue;
            }
            twin.setPos(source.getX(), source.getY(), source.getZ());
            twin.tickCount = source.tickCount;
            if (twin instanceof LivingEntity living && source instanceof LivingEntity from) {
                living.setHealth(from.getHealth());
                living.hurtTime = from.hurtTime;
            }
        }
    }
}
