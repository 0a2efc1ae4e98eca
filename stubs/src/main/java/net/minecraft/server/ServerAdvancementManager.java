// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.server;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** Advancements from data/<namespace>/advancement/<path>.json on the classpath; an id with no file prints a MISSING line. */
public class ServerAdvancementManager {
    private final Map<Identifier, Optional<AdvancementHolder>> loaded = new HashMap<>();

    /**
     * Each file is read on the first get for its id, unlike the game, which loads every
     * advancement at data-pack reload; an unknown id gives null in both.
     */
    public AdvancementHolder get(Identifier id) { return loaded.computeIfAbsent(id, ServerAdvancementManager::load).orElse(null); }

    private static Optional<AdvancementHolder> load(Identifier id) {
        String path = "data/" + id.getNamespace() + "/advancement/" + id.getPath() + ".json";
        try (InputStream in = ServerAdvancementManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                System.out.println("MISSING advancement " + id + " (" + path + ")");
                return Optional.empty();
            }
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject display = json.has("display") ? json.getAsJsonObject("display") : new JsonObject();
            Component title = display.has("title") ? Component.translatable(display.getAsJsonObject("title").get("translate").getAsString()) : Component.literal(id.toString());
            return Optional.of(new AdvancementHolder(id, json.getAsJsonObject("criteria").keySet(), title));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
