// Stand-in for Minecraft's vertex consumer provider (class_4597): a plain working replacement.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_4597 {
    private final Map<class_1921, class_4588> buffers = new HashMap<>();

    /** Stand-in only: a provider with no buffers yet. */
    public class_4597() { }

    /** The buffer for that layer. */
    public class_4588 getBuffer(class_1921 layer) {
        // A buffer stays per layer for the provider's life and is never drawn or flushed.
        return buffers.computeIfAbsent(layer, l -> new class_4588(l.toString()));
    }
}
