// Stand-in (stubs/) for the game or loader class of this name: no real game, only what the mod calls.
package net.neoforged.fml.event;

/** Marks the events that go to the mod bus. */
public interface IModBusEvent {
}
