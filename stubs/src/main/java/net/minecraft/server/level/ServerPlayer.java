// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    /** Dev is an operator. */
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(server, (ServerLevel) level(), position(), this, 4); }

    public PlayerAdvancements getAdvancements() { return server.getPlayerList().getPlayerAdvancements(this); }

    @Override
    public void sendSystemMessage(Component message) { System.out.println("[chat] " + message.getString()); }

    @Override
    public void displayClientMessage(Component message, boolean overlay) {
        System.out.println((overlay ? "[actionbar] " : "[chat] ") + message.getString());
    }

    /** The player respawns straight away, as if the respawn button were pressed. */
    @Override
    protected void onDied() { server.getPlayerList().respawn(this); }
}
