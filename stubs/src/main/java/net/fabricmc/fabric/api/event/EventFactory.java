// Stand-in for Fabric API's event factory (EventFactory): a plain working replacement.
package net.fabricmc.fabric.api.event;

import java.util.function.Function;

public final class EventFactory {
    private EventFactory() { }

    /** An event whose invoker is made from the array of its listeners each time one registers. */
    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        return new Event<>(type, invokerFactory);
    }
}
