// Stand-in for Minecraft's registry key (class_5321): a plain working replacement.
package net.minecraft;

public final class class_5321<T> {
    private final class_2960 registry;
    private final class_2960 value;

    /**
     * Keys are not interned, so two made from the same ids are unequal, unlike the game's shared
     * instances.
     */
    class_5321(class_2960 registry, class_2960 value) { this.registry = registry; this.value = value; }

    @Override
    public String toString() { return "ResourceKey[" + registry + " / " + value + "]"; }
}
