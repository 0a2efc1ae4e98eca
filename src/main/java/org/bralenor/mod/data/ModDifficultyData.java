package org.bralenor.mod.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/**
 * Saved, server-wide count of bonus blood points, stored under the id statsurge_difficulty.
 */
public class ModDifficultyData extends SavedData {

    // Stored bonus blood points, never negative
    private int bonusBloodPoints = 0;

    /**
     * The codec field name bonusBloodPoints is what existing saves are read by, so renaming it
     * stops old values from loading.
     */
    public static final SavedDataType<ModDifficultyData> TYPE =
            new SavedDataType<>(
                    "statsurge_difficulty", // ID
                    ctx -> new ModDifficultyData(), // Default constructor
                    ctx -> RecordCodecBuilder.create(instance ->
                            instance.group(
                                    Codec.INT.fieldOf("bonusBloodPoints").forGetter(data -> data.bonusBloodPoints)
                            ).apply(instance, ModDifficultyData::new)
                    ),
                    null // DataFixTypes
            );

    public ModDifficultyData() {} // Empty constructor for create

    // Private constructor for the Codec to use
    private ModDifficultyData(int bonusBloodPoints) {
        this.bonusBloodPoints = bonusBloodPoints;
    }

    public int getBonusBloodPoints() { return bonusBloodPoints; }

    public void setBonusBloodPoints(int value) {
        // Negative values are clamped to 0, and the data is marked dirty so the change is written
        // on the next save.
        this.bonusBloodPoints = Math.max(0, value);
        setDirty();
    }

    // Easy access method
    public static ModDifficultyData get(ServerLevel level) {
        // Always kept in the overworld's data storage, whatever level is passed
        return level.getServer().overworld().getDataStorage().computeIfAbsent(TYPE);
    }
}
