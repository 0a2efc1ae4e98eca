// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.entity.EquipmentSlot;

public class Item {
    private final String name;
    private final Set<DataComponentType<?>> components;
    final int useDuration;
    final EquipmentSlot armorSlot;
    final int armor;

    public Item(String name, Set<DataComponentType<?>> components, int useDuration, EquipmentSlot armorSlot, int armor) {
        this.name = name;
        this.components = components;
        this.useDuration = useDuration;
        this.armorSlot = armorSlot;
        this.armor = armor;
    }

    public boolean has(DataComponentType<?> type) { return components.contains(type); }

    public EquipmentSlot getArmorSlot() { return armorSlot; }

    public int getArmor() { return armor; }

    @Override
    public String toString() { return name; }
}
