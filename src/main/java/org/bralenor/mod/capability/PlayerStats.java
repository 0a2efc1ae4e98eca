/*
 * Holds one player's stat levels, blood points and several timers and toggles as mutable fields,
 * and copies them to and from a CompoundTag through the INBTSerializable pair. serializeNBT writes
 * every field under a key named after it, and deserializeNBT reads the same keys back, so both
 * methods must change together whenever a field is added or renamed.
 */
package org.bralenor.mod.capability;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

public class PlayerStats implements INBTSerializable<CompoundTag> {

    /**
     * A fresh instance starts each of the four stat levels at 1.
     */
    private int vitality = 1;
    private int strength = 1;
    private int dexterity = 1;
    private int endurance = 1;
    /**
     * Left at the Java default of 0 until set or loaded.
     */
    private int bloodPoints;
    private int regenTimer = 0;
    private int lifesaverCooldown = 0;
    /**
     * Both toggles, this one and forceFieldActive, start switched on.
     */
    private boolean speedActive = true; // Estado de activación del talento de velocidad
    private int jumpCounter = 0; // Contador de saltos consecutivos
    private int dashCooldown = 0; // CONTADOR independiente para el cooldown del dash

    private boolean forceFieldActive = true;
    private int forceFieldCooldown = 0;

    public int getJumpCounter() { return jumpCounter; }
    public void setJumpCounter(int count) { this.jumpCounter = count; }


    public int getDashCooldown() { return dashCooldown; }
    public void setDashCooldown(int cooldown) { this.dashCooldown = cooldown; }
    public void incrementJumpCounter() {this.jumpCounter++; }
    // --- GETTERS ---
    public int getRegenTimer() { return regenTimer; }
    public int getLifesaverCooldown() { return lifesaverCooldown; }

    // --- SETTERS ---
    public void setLifesaverCooldown(int cooldown) {
        this.lifesaverCooldown = cooldown;
    }
    /**
     * Counts down only while positive, so repeated calls floor the cooldown at 0 instead of going
     * negative.
     */
    public void decrementLifesaverCooldown() {
        if (this.lifesaverCooldown > 0) {
            this.lifesaverCooldown--;
        }
    }
    public void setRegenTimer(int time) { this.regenTimer = time; }
    public void incrementRegenTimer() { this.regenTimer++; }

    public int getBloodPoints() { return bloodPoints; }
    public void setBloodPoints(int points) { this.bloodPoints = points; }
    /**
     * No upper or lower bound is checked here, unlike consumeBloodPoints below.
     */
    public void addBloodPoints(int amount) { this.bloodPoints += amount; }
    public void consumeBloodPoints(int amount) {
        // Floors at zero: 5 points minus 8 gives 0, not -3.
        this.bloodPoints = Math.max(0, this.bloodPoints - amount);
    }

    public int getVitality() { return vitality; }
    public void setVitality(int val) { vitality = val; }

    public int getStrength() { return strength; }
    public void setStrength(int val) { strength = val; }
    public void incrementStrength() { strength++; }
    public void incrementVitality() { vitality++; }

    public int getDexterity() { return dexterity; }
    public void setDexterity(int val) { dexterity = val; }

    public int getEndurance() { return endurance; }
    public void setEndurance(int val) { endurance = val; }
    public void incrementEndurance() { endurance++; }

    public boolean isSpeedActive() { return speedActive; }
    public void setSpeedActive(boolean active) { speedActive = active; }
    public void toggleSpeedActive() { speedActive = !speedActive; }

    // --- GETTERS y SETTERS PARA CAMPO DE FUERZA ---
    public boolean isForceFieldActive() { return forceFieldActive; }
    public void setForceFieldActive(boolean active) { this.forceFieldActive = active; }
    public int getForceFieldCooldown() { return forceFieldCooldown; }
    public void setForceFieldCooldown(int cooldown) { this.forceFieldCooldown = cooldown; }
    /**
     * Same floor-at-zero rule as the lifesaver cooldown.
     */
    public void decrementForceFieldCooldown() {
        if (forceFieldCooldown > 0) forceFieldCooldown--;
    }

    @Override
    public CompoundTag serializeNBT() {
        // Key strings here must match the ones read in deserializeNBT exactly, or a value is lost
        // on reload.
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("vitality", vitality);
        tag.m_128405_("strength", strength);
        tag.m_128405_("dexterity", dexterity);
        tag.m_128405_("endurance", endurance);
        tag.m_128405_("bloodPoints", bloodPoints);
        tag.m_128405_("regenTimer", regenTimer);
        tag.m_128405_("lifesaverCooldown", lifesaverCooldown);
        tag.m_128379_("speedActive", speedActive);
        tag.m_128405_("jumpCounter", jumpCounter);

        tag.m_128405_("dashCooldown", dashCooldown);

        tag.m_128379_("forceFieldActive", forceFieldActive);
        tag.m_128405_("forceFieldCooldown", forceFieldCooldown);

        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        // vitality, regenTimer and lifesaverCooldown are read without the key check the other
        // fields use, so a missing key yields whatever the read returns rather than the starting
        // value set in the field declarations.
        vitality = tag.m_128451_("vitality");
        // When the key check fails, the field falls back to its starting value: 1 for strength,
        // dexterity and endurance, 0 for bloodPoints, dashCooldown, jumpCounter and
        // forceFieldCooldown.
        strength = tag.m_128441_("strength") ? tag.m_128451_("strength") : 1;
        dexterity = tag.m_128441_("dexterity") ? tag.m_128451_("dexterity") : 1;
        endurance = tag.m_128441_("endurance") ? tag.m_128451_("endurance") : 1;
        bloodPoints = tag.m_128441_("bloodPoints") ? tag.m_128451_("bloodPoints") : 0;
        regenTimer = tag.m_128451_("regenTimer");
        lifesaverCooldown = tag.m_128451_("lifesaverCooldown");

        dashCooldown = tag.m_128441_("dashCooldown") ? tag.m_128451_("dashCooldown") : 0;

        // Comes out true when the key check fails, so a tag lacking this key leaves the toggle on;
        // otherwise the stored boolean is used. forceFieldActive below follows the same rule.
        speedActive = !tag.m_128441_("speedActive") || tag.m_128471_("speedActive");
        jumpCounter = tag.m_128441_("jumpCounter") ? tag.m_128451_("jumpCounter") : 0;

        forceFieldActive = !tag.m_128441_("forceFieldActive") || tag.m_128471_("forceFieldActive");
        forceFieldCooldown = tag.m_128441_("forceFieldCooldown") ? tag.m_128451_("forceFieldCooldown") : 0;
    }
}
