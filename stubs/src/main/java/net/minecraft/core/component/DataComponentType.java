// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
