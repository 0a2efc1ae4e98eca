// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.neoforged.neoforge.client.event;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    private final List<KeyMapping> mappings;

    public RegisterKeyMappingsEvent(List<KeyMapping> mappings) { this.mappings = mappings; }

    public void register(KeyMapping mapping) {
        if (mappings.contains(mapping)) throw new IllegalStateException("Key mapping " + mapping.getName() + " registered twice");
        mappings.add(mapping);
        System.out.println("[loader] key mapping " + mapping.getName() + " \"" + net.minecraft.network.chat.Component.translatable(mapping.getName()).getString()
                + "\" on key " + (char) mapping.getKey() + " in \"" + mapping.getCategory().label().getString() + "\"");
    }
}
