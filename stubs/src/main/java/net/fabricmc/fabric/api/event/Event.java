// Stand-in for Fabric API's event (Event): a plain working replacement.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

public class Event<T> {
    private static final List<Event<?>> ALL = new ArrayList<>();

    private final Class<? super T> type;
    private final Function<T[], T> invokerFactory;
    private T[] listeners;
    private volatile T invoker;

    Event(Class<? super T> type, Function<T[], T> invokerFactory) {
        this.type = type;
        this.invokerFactory = invokerFactory;
        clear();
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    /** Calls every listener, in the order they registered. */
    public final T invoker() { return invoker; }

    /**
     * Listeners run only in registration order here; Fabric API also lets register take a phase
     * identifier that orders them.
     */
    public synchronized void register(T listener) {
        Objects.requireNonNull(listener, "Tried to register a null listener");
        listeners = Arrays.copyOf(listeners, listeners.length + 1);
        listeners[listeners.length - 1] = listener;
        invoker = invokerFactory.apply(listeners);
    }

    /** Stand-in only: drops the listeners of every event (a fresh start of the host). */
    public static void dropAllListeners() {
        synchronized (ALL) {
            ALL.forEach(Event::clear);
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized void clear() {
        listeners = (T[]) Array.newInstance(type, 0);
        invoker = invokerFactory.apply(listeners);
    }
}
