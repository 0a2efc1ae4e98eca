// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.List;

import net.minecraft.resources.Identifier;

public class Attributes {
    public static final Attribute MAX_HEALTH = of("max_health", 20);
    public static final Attribute ATTACK_DAMAGE = of("attack_damage", 2);
    public static final Attribute MOVEMENT_SPEED = of("movement_speed", 0.7);
    public static final Attribute ARMOR = of("armor", 0);
    public static final Attribute ARMOR_TOUGHNESS = of("armor_toughness", 0);
    public static final List<Attribute> ALL = List.of(MAX_HEALTH, ATTACK_DAMAGE, MOVEMENT_SPEED, ARMOR, ARMOR_TOUGHNESS);

    private static Attribute of(String name, double defaultValue) {
        return new Attribute(Identifier.withDefaultNamespace(name), defaultValue);
    }
}
