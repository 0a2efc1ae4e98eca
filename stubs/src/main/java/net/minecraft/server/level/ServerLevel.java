// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.server.level;

import com.google.gson.JsonObject;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, JsonObject savedData) {
        this.server = server;
        this.dataStorage = new DimensionDataStorage(this, savedData);
    }

    @Override
    public boolean isClientSide() { return false; }

    @Override
    public MinecraftServer getServer() { return server; }

    public DimensionDataStorage getDataStorage() { return dataStorage; }

    /** Players other than the client's own get a twin in the client level, like a spawn packet. */
    @Override
    public boolean addFreshEntity(Entity entity) {
        if (!super.addFreshEntity(entity)) return false;
        Minecraft mc = Minecraft.getInstance();
        if (mc.level != null && !(entity instanceof ServerPlayer)) mc.level.addTwin(entity);
        return true;
    }

    /** Printed once, then sent to the client, which spawns each particle through its provider. */
    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.printf("[particles] %s x%d at (%.1f, %.1f, %.1f)%n", particle.getType().id(), count, x, y, z);
        Minecraft mc = Minecraft.getInstance();
        if (mc.level != null) {
            for (int i = 0; i < count; i++) {
                mc.level.addParticle(particle, x + random.nextGaussian() * dx, y + random.nextGaussian() * dy, z + random.nextGaussian() * dz,
                        random.nextGaussian() * speed, random.nextGaussian() * speed, random.nextGaussian() * speed);
            }
        }
        return count;
    }
}
