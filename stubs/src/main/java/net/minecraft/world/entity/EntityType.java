// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.world.entity;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.monster.zombie.Drowned;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.monster.zombie.ZombifiedPiglin;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Zombie> ZOMBIE = vanilla("zombie", Zombie::new, MobCategory.MONSTER, 0.6f, 1.95f, mob(20, 3, 2));
    public static final EntityType<Zombie> HUSK = vanilla("husk", Zombie::new, MobCategory.MONSTER, 0.6f, 1.95f, mob(20, 3, 2));
    public static final EntityType<Drowned> DROWNED = vanilla("drowned", Drowned::new, MobCategory.MONSTER, 0.6f, 1.95f, mob(20, 3, 2));
    public static final EntityType<Skeleton> SKELETON = vanilla("skeleton", Skeleton::new, MobCategory.MONSTER, 0.6f, 1.99f, mob(20, 2, 0));
    public static final EntityType<ZombifiedPiglin> ZOMBIFIED_PIGLIN = vanilla("zombified_piglin", ZombifiedPiglin::new, MobCategory.MONSTER, 0.6f, 1.95f, mob(20, 5, 2));
    public static final EntityType<Monster> CREEPER = vanilla("creeper", Monster::new, MobCategory.MONSTER, 0.6f, 1.7f, mob(20, 2, 0));
    public static final EntityType<Monster> SPIDER = vanilla("spider", Monster::new, MobCategory.MONSTER, 1.4f, 0.9f, mob(16, 2, 0));
    public static final EntityType<Animal> COW = vanilla("cow", Animal::new, MobCategory.CREATURE, 0.9f, 1.4f, mob(10, 0, 0));
    public static final EntityType<Animal> PIG = vanilla("pig", Animal::new, MobCategory.CREATURE, 0.9f, 0.9f, mob(10, 0, 0));
    public static final EntityType<Animal> SHEEP = vanilla("sheep", Animal::new, MobCategory.CREATURE, 0.9f, 1.3f, mob(8, 0, 0));
    public static final EntityType<Animal> CHICKEN = vanilla("chicken", Animal::new, MobCategory.CREATURE, 0.4f, 0.7f, mob(4, 0, 0));
    public static final EntityType<Projectile> ARROW = vanilla("arrow", Projectile::new, MobCategory.MISC, 0.5f, 0.5f, Map.of());
    public static final EntityType<Entity> PLAYER = vanilla("player", null, MobCategory.MISC, 0.6f, 1.8f,
            Map.of(Attributes.MAX_HEALTH, 20.0, Attributes.ATTACK_DAMAGE, 1.0, Attributes.MOVEMENT_SPEED, 0.1));

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;
    private final Map<Attribute, Double> attributes;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, Map<Attribute, Double> attributes) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.attributes = attributes;
    }

    private static Map<Attribute, Double> mob(double health, double attack, double armor) {
        // Every mob moves at 0.23 here; in the game speeds differ by mob, such as 0.3 for spiders
        // and 0.2 for cows.
        return Map.of(Attributes.MAX_HEALTH, health, Attributes.ATTACK_DAMAGE, attack, Attributes.ARMOR, armor, Attributes.MOVEMENT_SPEED, 0.23);
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, EntityFactory<T> factory, MobCategory category, float w, float h, Map<Attribute, Double> attributes) {
        return BuiltInRegistries.ENTITY_TYPE.register(Identifier.withDefaultNamespace(name), new EntityType<>(factory, category, w, h, attributes));
    }

    public T create(Level level, EntitySpawnReason reason) { return factory == null ? null : factory.create(this, level); }

    public MobCategory getCategory() { return category; }

    public float width() { return width; }

    public float height() { return height; }

    public double defaultAttribute(Attribute attribute) { return attributes.getOrDefault(attribute, attribute.defaultValue()); }

    public Identifier id() { return BuiltInRegistries.ENTITY_TYPE.getKey(this); }

    @Override
    public String toString() { return String.valueOf(id()); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6f, height = 1.8f;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Tracking range and update interval are ignored here; the game's builder keeps both on
         * the type it builds.
         */
        public Builder<T> clientTrackingRange(int chunks) { return this; }

        public Builder<T> updateInterval(int ticks) { return this; }

        /**
         * The key is unused and no attributes are given, so mobs of a built type fall back to each
         * attribute's default; in the game attributes come apart from the type, through NeoForge's
         * EntityAttributeCreationEvent.
         */
        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(factory, category, width, height, Map.of()); }
    }
}
