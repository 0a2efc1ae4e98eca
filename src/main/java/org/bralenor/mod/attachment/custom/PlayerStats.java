/*
 * Keeps one player's state for the mod: four stat levels, a blood point total, tick counters,
 * cooldowns and ability toggles. Other code reads and changes it through plain accessors. Of the
 * mutators, only the two cooldown decrements and consumeBloodPoints clamp at zero; setters and
 * increments store or add whatever they get. serialize writes a subset of the fields as flat keys
 * and deserialize reads the same keys back with defaults, so the remaining fields live only in
 * memory.
 */
package org.bralenor.mod.attachment.custom;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.common.util.ValueIOSerializable;

/**
 * Clase Serializable para almacenar las estadísticas del jugador.
 * 
 * Implementa ValueIOSerializable para persistencia de datos en NeoForge.
 */
public class PlayerStats implements ValueIOSerializable {

    /**
     * The four stats start at 1, and deserialize falls back to 1 for each, so a new player and one
     * loaded from data lacking these keys start at the same level.
     */
    private int vitality = 1;    // Vitalidad
    private int strength = 1;    // Fuerza
    private int agility = 1;     // Agilidad
    private int endurance = 1;   // Resistencia

    // Otros campos de estado
    private int bloodPoints;     // Puntos de sangre
    /**
     * Only incrementRegenTimer and setRegenTimer change this; nothing in this class bounds it or
     * sets it back to 0, so callers decide when that happens.
     */
    private int regenTimer = 0;  // Timer para regeneración de vida
    private int lifesaverCooldown = 0; // Cooldown para salvavidas
    /**
     * Defaults to on here and in deserialize; toggleSpeedActive flips it without the caller
     * needing the current value.
     */
    private boolean speedActive = true;  // Toggle para habilidad de velocidad
    private int jumpCounter = 0; // Contador de saltos
    private int dashCooldown = 0; // Cooldown en ticks del dash

    /**
     * Like speedActive, this defaults to on both here and when the key is missing on load.
     */
    private boolean forceFieldActive = true; // Toggle para escudo
    private int forceFieldCooldown = 0;    // Cooldown del escudo
    /**
     * Neither this flag nor the tick count below is written by serialize, so after a load they
     * keep whatever the object held before deserialize, which is false and 0 for a new object.
     */
    private boolean forceFieldBroken = false;
    private int forceFieldBrokenTicks = 0;

    /**
     * Both true-damage flags are in-memory only; serialize skips them, so a freshly loaded object
     * has them false.
     */
    private boolean trueDamagePendingFlag = false;    // Flag de daño verdadero pendiente
    private boolean trueDamageChargingFlag = false;   // Flag de daño verdadero cargando (Animación)

    /**
     * Also never serialized; a new object starts the count at 0.
     */
    private int auraTickCounter = 0;

    // Refuerzos de Penetración
    private int penetration = 1;
    private int penetrationHitCounter = 0;
    /**
     * Unlike the true-damage flags, this flag is saved and restored, defaulting to false on load.
     */
    private boolean criticalStrikeFlag = false;

    public int getJumpCounter() {
        return jumpCounter;
    }

    public void setJumpCounter(int count) {
        this.jumpCounter = count;
    }

    public void incrementJumpCounter() {
        this.jumpCounter++;
    }

    // --- Endurance Methods ---
    public int getEndurance() { return endurance; }
    public void setEndurance(int val) { this.endurance = val; }
    public void incrementEndurance() { this.endurance++; }

    public int getDashCooldown() {
        return dashCooldown;
    }

    public void setDashCooldown(int cooldown) {
        this.dashCooldown = cooldown;
    }

    public int getRegenTimer() {
        return regenTimer;
    }

    public void setRegenTimer(int time) {
        this.regenTimer = time;
    }

    public void incrementRegenTimer() {
        this.regenTimer++;
    }

    public int getLifesaverCooldown() {
        return lifesaverCooldown;
    }

    public void setLifesaverCooldown(int cooldown) {
        this.lifesaverCooldown = cooldown;
    }

    /**
     * Stops at 0, so it can be called every tick: from 1 it goes to 0 and then stays at 0.
     */
    public void decrementLifesaverCooldown() {
        if (this.lifesaverCooldown > 0) this.lifesaverCooldown--;
    }

    public int getAuraTickCounter() {
        return auraTickCounter;
    }

    public void setAuraTickCounter(int value) {
        this.auraTickCounter = value;
    }

    public void incrementAuraTickCounter() {
        this.auraTickCounter++;
    }

    public boolean isTrueDamageChargingFlag() {
    return trueDamageChargingFlag;
    }

    public void setTrueDamageChargingFlag(boolean value) {
        this.trueDamageChargingFlag = value;
    }
    
    public boolean isTrueDamagePendingFlag() {
        return trueDamagePendingFlag;
    }

    public void setTrueDamagePendingFlag(boolean value) {
        this.trueDamagePendingFlag = value;
    }

    public boolean isForceFieldBroken() {
        return forceFieldBroken;
    }

    public void setForceFieldBroken(boolean value) {
        this.forceFieldBroken = value;
    }

    public int getForceFieldBrokenTicks() {
        return forceFieldBrokenTicks;
    }

    public void incrementForceFieldBrokenTicks() {
        this.forceFieldBrokenTicks++;
    }

    public void resetForceFieldBrokenTicks() {
        this.forceFieldBrokenTicks = 0;
    }

    // Getters y Setters para Penetración
    public int getPenetration() { return penetration; }
    public void setPenetration(int val) { this.penetration = val; }
    public void incrementPenetration() { this.penetration++; }

    public int getPenetrationHitCounter() { return penetrationHitCounter; }
    public void setPenetrationHitCounter(int val) { this.penetrationHitCounter = val; }
    public void incrementPenetrationHitCounter() { this.penetrationHitCounter++; }

    public boolean isCriticalStrikeFlagActive() { return criticalStrikeFlag; }
    public void setCriticalStrikeFlagActive(boolean value) { this.criticalStrikeFlag = value; }

    public boolean isForceFieldActive() {
        return forceFieldActive;
    }

    public void setForceFieldActive(boolean active) {
        this.forceFieldActive = active;
    }

    public int getForceFieldCooldown() {
        return forceFieldCooldown;
    }

    public void setForceFieldCooldown(int cooldown) {
        this.forceFieldCooldown = cooldown;
    }

    /**
     * Same floor at 0 as decrementLifesaverCooldown.
     */
    public void decrementForceFieldCooldown() {
        if (this.forceFieldCooldown > 0) this.forceFieldCooldown--;
    }

    // --- Métodos de acceso ---

    public int getBloodPoints() {
        return bloodPoints;
    }

    public void setBloodPoints(int points) {
        this.bloodPoints = points;
    }

    /**
     * Adds with no cap or clamp; only consumeBloodPoints guards the lower bound.
     */
    public void addBloodPoints(int amount) {
        this.bloodPoints += amount;
    }

    /**
     * Clamps at zero instead of going negative: with 5 points, consuming 8 leaves 0. It does not
     * report a shortfall, so a caller that must charge the full amount has to check getBloodPoints
     * first.
     */
    public void consumeBloodPoints(int amount) {
        this.bloodPoints = Math.max(0, this.bloodPoints - amount);
    }

    // Vitalidad
    public int getVitality() { return vitality; }
    public void setVitality(int val) { this.vitality = val; }

    // Fuerza
    public int getStrength() { return strength; }
    public void setStrength(int val) { this.strength = val; }
    public void incrementStrength() { this.strength++; }

    public void incrementVitality() { this.vitality++; }

    // Agilidad
    public int getAgility() { return agility; }
    public void setAgility(int val) { this.agility = val; }
    public void incrementAgility() { this.agility++; }

    public boolean isSpeedActive() {
        return speedActive;
    }

    public void setSpeedActive(boolean active) {
        this.speedActive = active;
    }

    public void toggleSpeedActive() {
        this.speedActive = !this.speedActive;
    }
    // --- Serialización ---

    @Override
    public void serialize(ValueOutput output) {
        // Guardamos las estadísticas directamente en la raíz del nodo que nos da NeoForge.
        output.putInt("vitality", this.vitality);
        // Each value goes under a flat key at the root of the output; deserialize must read the
        // same key names, or the value falls back to its default on load.
        output.putInt("strength", this.strength);
        output.putInt("agility", this.agility);
        output.putInt("bloodPoints", this.bloodPoints);
        output.putInt("regenTimer", this.regenTimer);
        output.putInt("lifesaverCooldown", this.lifesaverCooldown);
        output.putBoolean("speedActive", this.speedActive);
        output.putInt("jumpCounter", this.jumpCounter);
        output.putInt("dashCooldown", this.dashCooldown);
        output.putInt("endurance", this.endurance);
        output.putBoolean("forceFieldActive", this.forceFieldActive);
        output.putInt("forceFieldCooldown", this.forceFieldCooldown);
        output.putInt("penetration", this.penetration);
        output.putInt("penetrationHitCounter", this.penetrationHitCounter);
        output.putBoolean("criticalStrikeFlag", this.criticalStrikeFlag);
    }

    /**
     * Every key read has a default equal to the field's initial value (1 for the stats and
     * penetration, 0 for points and counters, true for both toggles, false for the critical flag),
     * so missing keys give the state of a new player for those fields.
     */
    @Override
    public void deserialize(ValueInput input) {
        // Leemos directamente desde el input (el objeto que NeoForge pasa a este metodo)
        this.vitality = input.getIntOr("vitality", 1);
        this.strength = input.getIntOr("strength", 1);
        // Try both "agility" and "dexterity" for backwards compatibility
        this.agility = input.getInt("agility").or(() -> input.getInt("dexterity")).orElse(1);
        this.bloodPoints = input.getIntOr("bloodPoints", 0);
        this.regenTimer = input.getIntOr("regenTimer", 0);
        this.lifesaverCooldown = input.getIntOr("lifesaverCooldown", 0);
        this.dashCooldown = input.getIntOr("dashCooldown", 0);
        this.endurance = input.getIntOr("endurance", 1);
        this.speedActive = input.getBooleanOr("speedActive", true);
        this.jumpCounter = input.getIntOr("jumpCounter", 0);
        this.forceFieldActive = input.getBooleanOr("forceFieldActive", true);
        this.forceFieldCooldown = input.getIntOr("forceFieldCooldown", 0);
        this.penetration = input.getIntOr("penetration", 1);
        this.penetrationHitCounter = input.getIntOr("penetrationHitCounter", 0);
        this.criticalStrikeFlag = input.getBooleanOr("criticalStrikeFlag", false);
    }
}
