// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private LivingEntity lastHurtByMob;
    public int hurtTime;
    protected boolean dead;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        for (Attribute a : Attributes.ALL) attributes.put(a, new AttributeInstance(a, type.defaultAttribute(a)));
        health = getMaxHealth();
    }

    public AttributeInstance getAttribute(Attribute attribute) { return attributes.get(attribute); }

    public double getAttributeValue(Attribute attribute) { return attributes.get(attribute).getValue(); }

    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }

    public void heal(float amount) {
        // No LivingHealEvent is posted here, unlike NeoForge's heal.
        if (health > 0) setHealth(health + amount);
    }

    @Override
    public boolean isAlive() { return !isRemoved() && health > 0; }

    public int getArmorValue() { return (int) getAttributeValue(Attributes.ARMOR); }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    /** Armor in a slot adds its points to the armor attribute. */
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        Identifier id = Identifier.withDefaultNamespace("armor." + slot.name().toLowerCase());
        getAttribute(Attributes.ARMOR).removeModifier(id);
        equipment.put(slot, stack);
        if (!stack.isEmpty() && stack.getItem().getArmor() > 0) {
            getAttribute(Attributes.ARMOR).addTransientModifier(new AttributeModifier(id, stack.getItem().getArmor(), AttributeModifier.Operation.ADD_VALUE));
        }
    }

    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }

    public boolean addEffect(MobEffectInstance effect) { return addEffect(effect, null); }

    public boolean addEffect(MobEffectInstance effect, Entity source) {
        // This always returns true, even when an existing stronger effect is kept; the game
        // returns false then and first asks MobEffectEvent.Applicable whether the effect may
        // apply.
        MobEffectInstance old = effects.get(effect.getEffect());
        NeoForge.EVENT_BUS.post(new MobEffectEvent.Added(this, old, effect, source));
        if (old == null) effects.put(effect.getEffect(), effect);
        else old.update(effect);
        return true;
    }

    public boolean hasEffect(MobEffect effect) { return effects.containsKey(effect); }

    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }

    /** Armor, then the damage events, health, knockback and death, as the game orders them. */
    public boolean hurt(DamageSource source, float amount) {
        // No invulnerability window follows a hit here, absorption, shields, protection and
        // Resistance are not applied, and no LivingIncomingDamageEvent is posted, unlike the
        // game's hurt.
        if (level().isClientSide() || !isAlive()) return false;
        if (!source.is(DamageTypeTags.BYPASSES_ARMOR)) {
            double armor = getArmorValue(), toughness = getAttributeValue(Attributes.ARMOR_TOUGHNESS);
            double absorbed = Math.max(armor * 0.2, Math.min(armor - amount / (2 + toughness / 4), 20));
            amount = (float) (amount * (1 - absorbed / 25));
        }
        LivingDamageEvent.Pre pre = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, amount));
        float damage = Math.max(0, pre.getNewDamage());
        if (source.getEntity() instanceof LivingEntity attacker) lastHurtByMob = attacker;
        setHealth(health - damage);
        hurtTime = 10;
        System.out.printf("[damage] %s took %s damage (%s), health %.1f/%.1f%n", this, damage > 1.0E6 ? "lethal" : String.format("%.2f", damage), source, health, getMaxHealth());
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, amount, damage));
        Entity direct = source.getDirectEntity();
        if (direct != null && !source.is(DamageTypeTags.BYPASSES_ARMOR)) {
            knockback(0.4, direct.getX() - getX(), direct.getZ() - getZ());
        }
        if (health <= 0) die(source);
        return true;
    }

    public void knockback(double strength, double ratioX, double ratioZ) {
        LivingKnockBackEvent event = NeoForge.EVENT_BUS.post(new LivingKnockBackEvent(this, (float) strength, ratioX, ratioZ));
        // Knockback resistance is not applied here; the game scales the strength by one minus that
        // attribute.
        if (event.isCanceled() || event.getStrength() <= 0) return;
        Vec3 push = new Vec3(event.getRatioX(), 0, event.getRatioZ()).normalize().scale(event.getStrength());
        setDeltaMovement(getDeltaMovement().x / 2 - push.x, onGround() ? Math.min(0.4, getDeltaMovement().y / 2 + event.getStrength()) : getDeltaMovement().y, getDeltaMovement().z / 2 - push.z);
        System.out.printf("[knockback] %s pushed with strength %.2f%n", this, event.getStrength());
    }

    /** A cancelled LivingDeathEvent keeps the entity alive. */
    public void die(DamageSource source) {
        if (dead || isRemoved()) return;
        if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) {
            System.out.printf("[death] %s was saved from death, health %.1f%n", this, getHealth());
            return;
        }
        dead = true;
        System.out.println("[death] " + this + " died (" + source + ")" + dropsText());
        onDied();
    }

    /**
     * Loot is only named in the log; unlike the game, no items are dropped.
     */
    protected String dropsText() { return ", drops its loot"; }

    protected void onDied() { discard(); }

    /** Returns the use duration after LivingEntityUseItemEvent.Start. */
    public int startUsingItem(ItemStack stack) {
        LivingEntityUseItemEvent.Start event = NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Start(this, stack, stack.getUseDuration()));
        return event.isCanceled() ? -1 : event.getDuration();
    }

    public void jumpFromGround() {
        setDeltaMovement(getDeltaMovement().x, 0.42, getDeltaMovement().z);
        setOnGround(false);
        NeoForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    @Override
    public void tick() {
        super.tick();
        if (hurtTime > 0) hurtTime--;
        // Expired effects are dropped without a MobEffectEvent.Expired, which the game posts.
        effects.values().removeIf(effect -> !effect.tick());
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.putDouble("Health", health);
        ValueOutput mods = output.child("Modifiers");
        attributes.forEach((attribute, instance) -> instance.getPermanentModifiers().values().forEach(m -> {
            ValueOutput mod = mods.child(attribute.id().getPath() + "|" + m.id());
            mod.putDouble("amount", m.amount());
            mod.putString("operation", m.operation().name());
        }));
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        input.child("Modifiers").ifPresent(mods -> mods.keySet().forEach(key -> mods.child(key).ifPresent(mod -> {
            String[] parts = key.split("\\|", 2);
            Attribute attribute = Attributes.ALL.stream().filter(a -> a.id().getPath().equals(parts[0])).findFirst().orElseThrow();
            AttributeInstance instance = getAttribute(attribute);
            instance.removeModifier(Identifier.parse(parts[1]));
            instance.addPermanentModifier(new AttributeModifier(Identifier.parse(parts[1]), mod.getDoubleOr("amount", 0),
                    AttributeModifier.Operation.valueOf(mod.getStringOr("operation", "ADD_VALUE"))));
        })));
        health = (float) input.getDoubleOr("Health", getMaxHealth());
    }
}
