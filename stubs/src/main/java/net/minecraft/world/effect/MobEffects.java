// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.world.effect;

import java.util.List;

import net.minecraft.resources.Identifier;

public class MobEffects {
    public static final MobEffect SPEED = of("speed");
    public static final MobEffect BLINDNESS = of("blindness");
    public static final MobEffect INVISIBILITY = of("invisibility");
    public static final MobEffect REGENERATION = of("regeneration");
    public static final MobEffect STRENGTH = of("strength");
    public static final List<MobEffect> ALL = List.of(SPEED, BLINDNESS, INVISIBILITY, REGENERATION, STRENGTH);

    private static MobEffect of(String name) { return new MobEffect(Identifier.withDefaultNamespace(name)); }
}
