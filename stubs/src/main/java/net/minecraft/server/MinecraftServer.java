// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** The integrated server: one level, its players, commands and a task queue run at the start of each tick. */
public class MinecraftServer {
    public static final Vec3 SPAWN = new Vec3(0, Entity.GROUND, 0);
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final ServerLevel overworld;
    private final PlayerList playerList;

    /** Starts from a save made by save(), or a new world from an empty object. */
    public MinecraftServer(JsonObject save) {
        overworld = new ServerLevel(this, child(save, "data"));
        playerList = new PlayerList(this, child(save, "players"));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        playerList.loadAdvancements();
        if (save.has("entities")) {
            for (JsonElement e : save.getAsJsonArray("entities")) {
                ValueInput in = new ValueInput(e.getAsJsonObject());
                Entity entity = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(in.getStringOr("id", ""))).create(overworld, EntitySpawnReason.LOAD);
                entity.load(in);
                overworld.addFreshEntity(entity);
            }
        }
    }

    private static JsonObject child(JsonObject save, String key) { return save.has(key) ? save.getAsJsonObject(key) : new JsonObject(); }

    public ServerLevel overworld() { return overworld; }

    public PlayerList getPlayerList() { return playerList; }

    public ServerAdvancementManager getAdvancements() { return advancements; }

    public CommandDispatcher<CommandSourceStack> getCommands() { return dispatcher; }

    public void execute(Runnable task) { tasks.add(task); }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, overworld, SPAWN, null, 4); }

    public void runCommand(String command, CommandSourceStack source) {
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }

    /**
     * Unlike the game, no ServerTickEvent.Pre or Post is posted around this tick, so handlers
     * listening for those never run here.
     */
    public void tick() {
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
        for (Entity entity : overworld.getAllEntities()) {
            if (entity.isRemoved() || NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(entity)).isCanceled()) continue;
            if (entity instanceof Player player) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
            entity.tick();
            if (entity instanceof Player player) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
        }
    }

    public JsonObject save() {
        JsonObject save = new JsonObject();
        save.add("players", playerList.saveAll());
        save.add("data", overworld.getDataStorage().save());
        JsonArray entities = new JsonArray();
        for (Entity entity : overworld.getAllEntities()) {
            if (entity instanceof Player) continue;
            ValueOutput out = new ValueOutput(new JsonObject());
            entity.saveWithoutId(out);
            entities.add(out.json());
        }
        save.add("entities", entities);
        return save;
    }
}
