// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlot;

public class Items {
    /**
     * This name lookup is kept only by this stub; the game holds its items in its item registry
     * keyed by identifier.
     */
    public static final Map<String, Item> BY_NAME = new LinkedHashMap<>();
    public static final Item BREAD = food("bread");
    public static final Item APPLE = food("apple");
    public static final Item COOKED_BEEF = food("cooked_beef");
    public static final Item POTION = add(new PotionItem("potion"));
    public static final Item IRON_HELMET = armor("iron_helmet", EquipmentSlot.HEAD, 2);
    public static final Item IRON_CHESTPLATE = armor("iron_chestplate", EquipmentSlot.CHEST, 6);
    public static final Item IRON_LEGGINGS = armor("iron_leggings", EquipmentSlot.LEGS, 5);
    public static final Item IRON_BOOTS = armor("iron_boots", EquipmentSlot.FEET, 2);

    private static Item food(String name) { return add(new Item(name, Set.of(DataComponents.FOOD), 32, null, 0)); }

    private static Item armor(String name, EquipmentSlot slot, int armor) { return add(new Item(name, Set.of(), 0, slot, armor)); }

    private static Item add(Item item) {
        BY_NAME.put(item.toString(), item);
        return item;
    }
}
