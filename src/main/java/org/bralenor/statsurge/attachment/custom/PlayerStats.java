/*
 * Holds one player's stat levels, blood points, timers and speed toggle as a mutable attachment
 * that is saved to a CompoundTag. Stats start at 1, the counters at 0, and speed starts enabled.
 * Callers drive the timers and cooldown through the set, increment and decrement methods.
 * serializeNBT writes fields by key, and deserializeNBT reads the same keys back, with defaults
 * for keys that are absent.
 */
package org.bralenor.statsurge.attachment.custom;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.common.util.INBTSerializable;

import org.jetbrains.annotations.UnknownNullability;

public class PlayerStats implements INBTSerializable<CompoundTag> {
    private int vitality = 1;
    private int strength = 1;
    private int dexterity = 1;
    private int endurance = 1;

    /**
     * There is no initializer, so a fresh instance starts with 0 points.
     */
    private int bloodPoints;
    private int regenTimer = 0;
    private int lifesaverCooldown = 0;

    private boolean speedActive = true;

    private int jumpCounter = 0;
    public int getJumpCounter() { return jumpCounter; }
    public void setJumpCounter(int count) { this.jumpCounter = count; }
    public void incrementJumpCounter() { this.jumpCounter++; }

    public int getRegenTimer() {
        return regenTimer;
    }

    public int getLifesaverCooldown() {
        return lifesaverCooldown;
    }

    public void setLifesaverCooldown(int cooldown) {
        this.lifesaverCooldown = cooldown;
    }

    /**
     * Stops at 0, so it can be called every tick even when no cooldown is running and still never
     * goes negative.
     */
    public void decrementLifesaverCooldown() {
        if (lifesaverCooldown > 0) lifesaverCooldown--;
    }

    public void setRegenTimer(int time) { this.regenTimer = time; }
    public void incrementRegenTimer() {this.regenTimer++;}
    public int getBloodPoints() {
        return bloodPoints;
    }

    public void setBloodPoints(int points) {
        this.bloodPoints = points;
    }

    public void addBloodPoints(int amount) {
        this.bloodPoints += amount;
    }

    /**
     * Clamps at 0: with 5 points, consuming 8 leaves 0 rather than -3.
     */
    public void consumeBloodPoints(int amount) {
        this.bloodPoints = Math.max(0, this.bloodPoints - amount);
    }

    public int getVitality() { return vitality; }
    public void setVitality(int val) { this.vitality = val; }

    public int getStrength() { return strength; }
    public void setStrength(int val) { this.strength = val; }
    public void incrementStrength() { this.strength++; }
    public void incrementVitality() { this.vitality++; }

    public int getDexterity() { return dexterity; }
    public void setDexterity(int val) { this.dexterity = val; }

    public boolean isSpeedActive() { return speedActive; }
    public void setSpeedActive(boolean active) { this.speedActive = active; }
    public void toggleSpeedActive() { this.speedActive = !this.speedActive; }

    @Override
    public @UnknownNullability CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        tag.putInt("vitality", vitality);
        tag.putInt("strength", strength);
        tag.putInt("dexterity", dexterity);
        tag.putInt("bloodPoints", bloodPoints);
        tag.putInt("regenTimer", regenTimer);
        tag.putInt("lifesaverCooldown", lifesaverCooldown);
        tag.putBoolean("speedActive", speedActive);

        tag.putInt("jumpCounter", jumpCounter);
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        // A missing key falls back to the field's starting value, so a tag saved without a key
        // loads that field as a fresh player's value.
        this.vitality = tag.getIntOr("vitality", 1);
        this.strength = tag.getIntOr("strength", 1);
        this.dexterity = tag.getIntOr("dexterity", 1);
        this.bloodPoints = tag.getIntOr("bloodPoints", 0);
        this.regenTimer = tag.getIntOr("regenTimer", 0);
        this.lifesaverCooldown = tag.getIntOr("lifesaverCooldown", 0);

        // An absent key leaves speed enabled, matching the field's initial value.
        if (tag.contains("speedActive")) {
            this.speedActive = tag.getBooleanOr("speedActive", true);
        } else {
            this.speedActive = true;
        }

        // When the key is absent, the counter keeps its current value instead of being reset.
        if (tag.contains("jumpCounter")) {
            this.jumpCounter = tag.getIntOr("jumpCounter", 1);
        }
    }
}
