// Stand-in for Minecraft's block state property (class_2769): a plain working replacement.
package net.minecraft;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;

    protected class_2769(String name) { this.name = name; }

    abstract boolean allows(T value);

    abstract T first();

    @Override
    public String toString() { return name; }
}
