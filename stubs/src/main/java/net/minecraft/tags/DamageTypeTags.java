// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
    public static final TagKey<DamageType> IS_PROJECTILE = new TagKey<>(Identifier.withDefaultNamespace("is_projectile"));
    public static final TagKey<DamageType> BYPASSES_ARMOR = new TagKey<>(Identifier.withDefaultNamespace("bypasses_armor"));
}
