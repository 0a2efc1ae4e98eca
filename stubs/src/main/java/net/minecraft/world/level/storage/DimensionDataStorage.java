// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonObject;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/** Saved data by id: decoded from the save through its codec on first use, encoded back on save. */
public class DimensionDataStorage {
    private final ServerLevel level;
    private final JsonObject saved;
    private final Map<SavedDataType<?>, SavedData> cache = new LinkedHashMap<>();

    public DimensionDataStorage(ServerLevel level, JsonObject saved) {
        this.level = level;
        this.saved = saved;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) cache.computeIfAbsent(type, t -> {
            SavedData.Context context = new SavedData.Context(level);
            return saved.has(type.id()) ? type.codec().apply(context).decode(saved.get(type.id())) : type.constructor().apply(context);
        });
    }

    @SuppressWarnings("unchecked")
    public JsonObject save() {
        JsonObject out = saved.deepCopy();
        cache.forEach((type, data) -> out.add(type.id(), ((SavedDataType<SavedData>) type).codec().apply(new SavedData.Context(level)).encode(data)));
        return out;
    }
}
