// Stand-in for Minecraft's block (class_2248): a plain working replacement.
package net.minecraft;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class class_2248 {
    private final class_2960 id;
    final Set<class_2769<?>> properties;
    private final Map<Map<class_2769<?>, Comparable<?>>, class_2680> states = new HashMap<>();
    private final class_2680 defaultState;

    /** Makes the block and registers it under its id. */
    class_2248(class_2960 id, class_2769<?>... properties) {
        this.id = id;
        this.properties = Set.of(properties);
        Map<class_2769<?>, Comparable<?>> values = new HashMap<>();
        for (class_2769<?> property : properties) {
            values.put(property, property.first());
        }
        this.defaultState = state(values);
        // Making a block registers it here, so a repeated id throws; Minecraft registers blocks
        // apart from construction.
        class_7923.field_41175.add(id, this);
    }

    /** The default state: every property at its first value. */
    public class_2680 method_9564() { return defaultState; }

    /** Display name: the id's path as capitalised words ("oak_planks" is "Oak Planks"). */
    public class_5250 method_9518() {
        // Minecraft gives a translatable text from the block's translation key instead of this
        // literal built from the id.
        StringBuilder name = new StringBuilder();
        for (String word : id.method_12832().split("_")) {
            if (!word.isEmpty()) {
                name.append(name.length() == 0 ? "" : " ")
                        .append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1));
            }
        }
        return class_2561.method_43470(name.toString());
    }

    /** The one state object for these property values. */
    class_2680 state(Map<class_2769<?>, Comparable<?>> values) {
        return states.computeIfAbsent(Map.copyOf(values), v -> new class_2680(this, v));
    }

    boolean isAir() {
        String path = id.method_12832();
        return path.equals("air") || path.equals("cave_air") || path.equals("void_air");
    }

    class_2960 id() { return id; }

    @Override
    public String toString() {
        return "Block{" + id + "}";
    }
}
