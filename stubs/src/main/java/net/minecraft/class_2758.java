// Stand-in for Minecraft's integer block state property (class_2758): a plain working replacement.
package net.minecraft;

public final class class_2758 extends class_2769<Integer> {
    private final int min;
    private final int max;

    class_2758(String name, int min, int max) { super(name); this.min = min; this.max = max; }

    @Override
    boolean allows(Integer value) { return value != null && value >= min && value <= max; }

    @Override
    Integer first() { return min; }
}
