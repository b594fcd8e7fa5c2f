// Stand-in for Minecraft's loaded chunk (class_2818): a plain working replacement.
package net.minecraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class class_2818 {
    private final class_1923 pos;
    private final int bottomY;
    private final class_2826[] sections;
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final class_2902 heightmap = new class_2902(this);
    /** Per column (z * 16 + x), one above its highest non-air block. */
    final int[] top = new int[256];

    class_2818(class_1937 world, class_1923 pos) {
        this.pos = pos;
        this.bottomY = world.method_31607();
        this.sections = new class_2826[world.height() >> 4];
        for (int i = 0; i < sections.length; i++) {
            sections[i] = new class_2826();
        }
        Arrays.fill(top, bottomY);
    }

    /** The sections, bottom first. */
    public class_2826[] method_12006() { return sections; }
    public int method_31607() { return bottomY; }
    public class_1923 method_12004() { return pos; }
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }
    /**
     * The type argument is ignored, so every heightmap type gets this same heightmap object.
     * Minecraft keeps a separate heightmap for each type, each with its own rule for which blocks
     * count.
     */
    public class_2902 method_12032(class_2902.class_2903 type) { return heightmap; }

    /** Stand-in only: puts a block entity at its position. */
    public void addBlockEntity(class_2586 entity) { blockEntities.put(entity.pos, entity); }

    class_2680 get(class_2338 p) {
        int i = (p.y - bottomY) >> 4;
        return i < 0 || i >= sections.length
                ? class_2246.field_10124.method_9564() : sections[i].method_12254(p.x, p.y, p.z);
    }

    boolean set(class_2338 p, class_2680 state) {
        int i = (p.y - bottomY) >> 4;
        if (i < 0 || i >= sections.length) {
            return false;
        }
        if (get(p).method_26204() != state.method_26204()) {
            blockEntities.remove(p);
        }
        sections[i].set(p.x, p.y, p.z, state);
        int column = (p.z & 15) << 4 | (p.x & 15);
        if (!state.method_26215()) {
            top[column] = Math.max(top[column], p.y + 1);
        } else if (top[column] == p.y + 1) {
            int y = p.y - 1;
            class_2338.class_2339 below = new class_2338.class_2339();
            while (y >= bottomY && get(below.method_10103(p.x, y, p.z)).method_26215()) {
                y--;
            }
            top[column] = y + 1;
        }
        return true;
    }
}
