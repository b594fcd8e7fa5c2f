// Stand-in for Minecraft's registry (class_2378): a plain working replacement.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Misses give null here; Minecraft's defaulted registries, such as blocks, return their default.
 */
public class class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    /** The id of an entry, or null when it is not registered. */
    public class_2960 method_10221(T entry) { return ids.get(entry); }
    public boolean method_10250(class_2960 id) { return byId.containsKey(id); }

    /** The entry under that id, or null. */
    public T method_63535(class_2960 id) { return byId.get(id); }

    void add(class_2960 id, T entry) {
        if (byId.putIfAbsent(id, entry) != null) {
            throw new IllegalStateException("Duplicate registration for " + id);
        }
        ids.put(entry, id);
    }
}
