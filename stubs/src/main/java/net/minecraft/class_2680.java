// Stand-in for Minecraft's block state (class_2680): a plain working replacement.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() { return block; }
    /**
     * Air here means an id path of air, cave_air or void_air in any namespace; Minecraft reads a
     * flag from the block's settings.
     */
    public boolean method_26215() { return block.isAir(); }
    public boolean method_27852(class_2248 other) { return block == other; }
    public boolean method_28498(class_2769<?> property) { return values.containsKey(property); }

    /** The value of a property this state has. */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        }
        return (T) value;
    }

    /** The state of the same block with that property set to the value. */
    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        }
        if (!property.allows(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        }
        Map<class_2769<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return block.state(changed);
    }

    /** Whether the block is in the tag. */
    public boolean method_26164(class_6862<class_2248> tag) { return tag.contains(block.id()); }

    /**
     * Values print as {age=2} here; Minecraft prints [age=2].
     */
    @Override
    public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
