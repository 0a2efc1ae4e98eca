// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.core.component;

public class DataComponents {
    public static final DataComponentType<Integer> FOOD = new DataComponentType<>("food");
}
