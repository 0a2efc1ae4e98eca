// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** Who runs a command: a player, or the console with no entity. */
public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerLevel level;
    private final Vec3 position;
    private final Entity entity;
    private final int permission;

    public CommandSourceStack(MinecraftServer server, ServerLevel level, Vec3 position, Entity entity, int permission) {
        this.server = server;
        this.level = level;
        this.position = position;
        this.entity = entity;
        this.permission = permission;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    public Entity getEntity() { return entity; }

    public ServerLevel getLevel() { return level; }

    public Vec3 getPosition() { return position; }

    public MinecraftServer getServer() { return server; }

    public boolean hasPermission(int level) { return permission >= level; }

    /**
     * allowLogging is ignored and the message is only printed; the game sends it to the source
     * and, when allowLogging is set, to operators too.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { System.out.println("[command] " + message.get().getString()); }

    public void sendFailure(Component message) { System.out.println("[command failed] " + message.getString()); }
}
