// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonObject;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.ValueIOSerializable;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, PlayerAdvancements> advancements = new HashMap<>();
    private final JsonObject saved;

    public PlayerList(MinecraftServer server, JsonObject saved) {
        this.server = server;
        this.saved = saved;
    }

    public List<ServerPlayer> getPlayers() { return players; }

    public PlayerAdvancements getPlayerAdvancements(ServerPlayer player) {
        PlayerAdvancements result = advancements.computeIfAbsent(player.getUUID(), id -> new PlayerAdvancements());
        result.setPlayer(player);
        return result;
    }

    public void broadcastSystemMessage(Component message, boolean overlay) {
        for (ServerPlayer player : players) player.displayClientMessage(message, overlay);
    }

    /** Loads the player's save, adds it to the level, connects the client and fires the login event. */
    public ServerPlayer placeNewPlayer(String name, UUID uuid) {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), name);
        player.setUUID(uuid);
        if (saved.has(uuid.toString())) player.load(new ValueInput(saved.getAsJsonObject(uuid.toString())));
        players.add(player);
        server.overworld().addFreshEntity(player);
        Minecraft.getInstance().joinWorld(server, player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        System.out.println("[server] " + name + " joined the game");
        return player;
    }

    public void remove(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        save(player);
        players.remove(player);
        server.overworld().removeEntity(player);
        System.out.println("[server] " + player + " left the game");
    }

    /** A new body: copyOnDeath attachments are copied through their serializer, then Clone and respawn fire. */
    public ServerPlayer respawn(ServerPlayer old) {
        // The new body starts at the origin on the ground; the game instead places it at the
        // player's respawn point or the world spawn.
        ServerPlayer player = new ServerPlayer(server, server.overworld(), old.getPlainName());
        player.setId(old.getId());
        player.setUUID(old.getUUID());
        old.attachments().forEach((type, value) -> {
            if (type.copiesOnDeath() && value instanceof ValueIOSerializable data) {
                ValueOutput copy = new ValueOutput(new JsonObject());
                data.serialize(copy);
                ((ValueIOSerializable) player.getData(type)).deserialize(new ValueInput(copy.json()));
            }
        });
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, true));
        players.remove(old);
        server.overworld().removeEntity(old);
        players.add(player);
        server.overworld().addFreshEntity(player);
        Minecraft.getInstance().respawnPlayer(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        System.out.println("[server] " + player + " respawned");
        return player;
    }

    private void save(ServerPlayer player) {
        ValueOutput out = new ValueOutput(new JsonObject());
        player.saveWithoutId(out);
        saved.add(player.getUUID().toString(), out.json());
    }

    /** Player data, online players included, with their advancements. */
    public JsonObject saveAll() {
        // Unlike the game's saveAll, which writes player files to the world's storage and returns
        // nothing, this returns a JSON copy with advancements under an "advancements" key.
        players.forEach(this::save);
        JsonObject done = new JsonObject();
        advancements.forEach((id, adv) -> {
            JsonObject entry = new JsonObject();
            adv.all().forEach((advId, progress) -> entry.addProperty(advId.toString(), String.join(",", progress.getCompletedCriteria())));
            done.add(id.toString(), entry);
        });
        JsonObject out = saved.deepCopy();
        out.add("advancements", done);
        return out;
    }

    public void loadAdvancements() {
        if (!saved.has("advancements")) return;
        saved.getAsJsonObject("advancements").entrySet().forEach(e -> {
            PlayerAdvancements adv = new PlayerAdvancements();
            e.getValue().getAsJsonObject().entrySet().forEach(p -> {
                var holder = server.getAdvancements().get(net.minecraft.resources.Identifier.parse(p.getKey()));
                if (holder != null) {
                    for (String criterion : p.getValue().getAsString().split(",")) adv.getOrStartProgress(holder).grantProgress(criterion);
                }
            });
            advancements.put(UUID.fromString(e.getKey()), adv);
        });
        saved.remove("advancements");
    }
}
