// Stand-in for Minecraft's client chunk manager (class_631): a plain working replacement.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_631 extends class_2802 {
    private final class_638 world;
    private final Map<Long, class_2818> chunks = new HashMap<>();

    class_631(class_638 world) { this.world = world; }

    @Override
    public class_2818 method_12126(int x, int z, boolean create) {
        // The create flag is ignored: an unloaded spot gives null, where the game gives its empty
        // chunk when create is true.
        return chunks.get(class_1923.method_8331(x, z));
    }

    /** Stand-in only: loads an empty chunk there, replacing one already loaded. */
    public class_2818 load(int x, int z) {
        class_2818 chunk = new class_2818(world, new class_1923(x, z));
        chunks.put(class_1923.method_8331(x, z), chunk);
        return chunk;
    }
}
