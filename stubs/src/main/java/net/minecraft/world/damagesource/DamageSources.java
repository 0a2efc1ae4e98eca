// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * Types and their tags are fixed here; the game takes both from its data-driven damage type
     * registry and tag files.
     */
    private static final Holder<DamageType> GENERIC = type("generic");
    private static final Holder<DamageType> GENERIC_KILL = type("generic_kill", DamageTypeTags.BYPASSES_ARMOR);
    private static final Holder<DamageType> PLAYER_ATTACK = type("player_attack");
    private static final Holder<DamageType> MOB_ATTACK = type("mob_attack");
    private static final Holder<DamageType> ARROW = type("arrow", DamageTypeTags.IS_PROJECTILE);
    private static final Holder<DamageType> THORNS = type("thorns", DamageTypeTags.BYPASSES_ARMOR);

    @SafeVarargs
    private static Holder<DamageType> type(String name, TagKey<DamageType>... tags) {
        return new Holder<>(Identifier.withDefaultNamespace(name), new DamageType(name, Set.of(tags)));
    }

    public DamageSource generic() { return new DamageSource(GENERIC, null, null); }

    public DamageSource genericKill() { return new DamageSource(GENERIC_KILL, null, null); }

    public DamageSource playerAttack(Player player) { return new DamageSource(PLAYER_ATTACK, player, player); }

    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(MOB_ATTACK, mob, mob); }

    public DamageSource arrow(Entity arrow, Entity owner) { return new DamageSource(ARROW, arrow, owner); }

    public DamageSource thorns(Entity source) { return new DamageSource(THORNS, source, source); }
}
