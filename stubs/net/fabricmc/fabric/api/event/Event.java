// Stand-in for Fabric API's Event<T>: keeps registered listeners; invoker() is one T that calls them all.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

public final class Event<T> {
    private final Function<List<T>, T> invokerFactory;
    private final List<T> listeners = new ArrayList<>();
    private volatile T invoker;

    /** invokerFactory builds the combined callback from a snapshot of the listener list. */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invokerFactory = invokerFactory;
        this.invoker = invokerFactory.apply(List.of());
    }

    public synchronized void register(T listener) {
        Objects.requireNonNull(listener, "Tried to register a null listener!");
        listeners.add(listener);
        invoker = invokerFactory.apply(List.copyOf(listeners));
    }

    public T invoker() {
        return invoker;
    }

    /** The registered listeners, in registration order. */
    public synchronized List<T> listeners() {
        return List.copyOf(listeners);
    }
}
