// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

/** Counts presses of its key; consumeClick takes one. The conflict context is not modelled. */
public class KeyMapping {
    private final String name;
    private final int key;
    private final Category category;
    private int clickCount;

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int key, Category category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this(name, KeyConflictContext.UNIVERSAL, type, key, category);
    }

    public KeyMapping(String name, int key, Category category) { this(name, InputConstants.Type.KEYSYM, key, category); }

    public String getName() { return name; }

    public int getKey() { return key; }

    public Category getCategory() { return category; }

    public void click() { clickCount++; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) { return new Category(id); }

        public Component label() { return Component.translatable("key.category." + id.getNamespace() + "." + id.getPath()); }
    }
}
