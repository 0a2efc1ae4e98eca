// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.minecraft.world.item;

import java.util.Set;

public class PotionItem extends Item {
    public PotionItem(String name) { super(name, Set.of(), 32, null, 0); }
}
