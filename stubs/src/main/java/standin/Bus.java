// Stand-in for Forge's event bus: the mod bus and the game bus of this host.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

public class Bus implements IEventBus {
    /** The game's bus (Forge's EVENT_BUS); the loader makes a new one for each game. */
    public static Bus game = new Bus();

    private record Listener(Class<?> type, Consumer<Object> handler) {}

    private final List<Listener> listeners = new ArrayList<>();

    public void subscribe(Class<?> type, Consumer<Object> handler) {
        listeners.add(new Listener(type, handler));
    }

    /** The event type of a lambda is not known here: a listener whose cast fails is skipped. */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(new Listener(null, e -> listener.accept((T) e)));
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : List.copyOf(listeners)) {
            if (l.type() != null && !l.type().isInstance(event)) continue;
            try {
                l.handler().accept(event);
            } catch (ClassCastException e) {
                // The lambda's own cast runs in a hidden frame, so its exception's top frame is here.
                if (l.type() != null || !e.getStackTrace()[0].getClassName().equals(Bus.class.getName())) throw e;
            }
        }
        // Always false because cancellation is not tracked; Forge returns whether the event was
        // cancelled.
        return false;
    }
}
