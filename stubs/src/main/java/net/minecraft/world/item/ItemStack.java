// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;

    public ItemStack(Item item) { this.item = item; }

    public Item getItem() { return item; }

    public boolean isEmpty() { return item == null; }

    public boolean has(DataComponentType<?> type) { return item != null && item.has(type); }

    public int getUseDuration() { return item == null ? 0 : item.useDuration; }

    @Override
    public String toString() { return isEmpty() ? "empty" : item.toString(); }
}
