// Stand-in for Forge's event bus interface.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Adds a listener that is called for events of the type its Consumer takes. */
    <T extends Event> void addListener(Consumer<T> consumer);

    void post(Event event);
}
