package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/** Stand-in for a Fabric API event: keeps its listeners in order; the invoker calls them all. */
public final class Event<T> {

    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    /** invokerOf makes, from the live list of listeners, the one listener that calls them all. */
    public Event(Function<List<T>, T> invokerOf) {
        invoker = invokerOf.apply(Collections.unmodifiableList(listeners));
    }

    public void register(T listener) { listeners.add(listener); }

    public T invoker() { return invoker; }
}
