// Stand-in for Minecraft's render layer (class_1921): a plain working replacement.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_1921 {
    private static final Map<String, class_1921> LAYERS = new ConcurrentHashMap<>();
    private final String name;

    private class_1921(String name) { this.name = name; }

    /** The lines layer, named "lines". */
    public static class_1921 method_23594() { return method_24048("lines"); }

    /** The layer of that name (stand-in form of making a named layer). */
    public static class_1921 method_24048(String name) { return LAYERS.computeIfAbsent(name, class_1921::new); }

    @Override
    public String toString() { return name; }
}
