// Stand-in for Minecraft's world (class_1937): a plain working replacement.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public abstract class class_1937 {
    private final class_5321<class_1937> dimension;
    private final int bottomY;
    private final int height;
    private final class_269 scoreboard = new class_269();
    private final Map<class_1944, Map<class_2338, Integer>> light = new EnumMap<>(class_1944.class);

    protected class_1937(class_5321<class_1937> dimension, int bottomY, int height) {
        this.dimension = dimension;
        this.bottomY = bottomY;
        this.height = height;
    }

    public abstract class_2802 method_8398();

    /** The block state there; air where nothing is loaded. */
    public class_2680 method_8320(class_2338 pos) {
        class_2818 chunk = method_8398().method_12126(pos.x >> 4, pos.z >> 4, false);
        return chunk == null ? class_2246.field_10124.method_9564() : chunk.get(pos);
    }

    /** Top Y of the column; the bottom Y where nothing is loaded. */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        class_2818 chunk = method_8398().method_12126(x >> 4, z >> 4, false);
        return chunk == null ? bottomY : chunk.method_12032(type).method_12603(x & 15, z & 15);
    }

    public class_269 method_8428() { return scoreboard; }
    public class_5321<class_1937> method_27983() { return dimension; }
    public int method_31607() { return bottomY; }

    /** The stored light level there (0 unless set). */
    public int method_8314(class_1944 type, class_2338 pos) {
        return light.getOrDefault(type, Map.of()).getOrDefault(pos, 0);
    }

    /** Stand-in only: sets a block state; false when its chunk is not loaded or Y is out of range. */
    public boolean setBlock(class_2338 pos, class_2680 state) {
        class_2818 chunk = method_8398().method_12126(pos.x >> 4, pos.z >> 4, false);
        return chunk != null && chunk.set(pos, state);
    }

    /** Stand-in only: stores a light level, as the server's light data would. */
    public void setLight(class_1944 type, class_2338 pos, int level) {
        light.computeIfAbsent(type, t -> new HashMap<>())
                .put(new class_2338(pos.x, pos.y, pos.z), Math.max(0, Math.min(15, level)));
    }

    int height() { return height; }
}
