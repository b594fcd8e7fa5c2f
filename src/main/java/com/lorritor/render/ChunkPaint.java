package com.lorritor.render;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1923;

/** Turns sets of chunks into rectangles to paint. */
public final class ChunkPaint {
    private ChunkPaint() {}

    /** A rectangle of chunks, corners inclusive. */
    public record Area(int x1, int z1, int x2, int z2) {
        private int size() {
            return (x2 - x1 + 1) * (z2 - z1 + 1);
        }
    }

    /**
     * Groups the chunks (packed keys) so that each lies within gap chunks, on
     * either axis, of another in its group, and gives the bounding rectangle
     * of each group, largest first.
     */
    public static List<Area> compact(Set<Long> chunks, int gap) {
        int reach = Math.max(0, gap);
        Set<Long> left = new HashSet<>(chunks);
        List<Area> out = new ArrayList<>();
        Deque<Long> todo = new ArrayDeque<>();
        for (long seed : chunks) {
            if (!left.remove(seed)) continue;
            int x1 = Integer.MAX_VALUE, z1 = Integer.MAX_VALUE, x2 = Integer.MIN_VALUE, z2 = Integer.MIN_VALUE;
            todo.add(seed);
            while (!todo.isEmpty()) {
                long key = todo.poll();
                int x = class_1923.method_8325(key), z = class_1923.method_8332(key);
                x1 = Math.min(x1, x); z1 = Math.min(z1, z);
                x2 = Math.max(x2, x); z2 = Math.max(z2, z);
                for (var it = left.iterator(); it.hasNext(); ) {
                    long n = it.next();
                    if (Math.abs(class_1923.method_8325(n) - x) <= reach
                            && Math.abs(class_1923.method_8332(n) - z) <= reach) {
                        it.remove();
                        todo.add(n);
                    }
                }
            }
            out.add(new Area(x1, z1, x2, z2));
        }
        out.sort(Comparator.comparingInt(Area::size).reversed()
                .thenComparingInt(Area::x1).thenComparingInt(Area::z1));
        return out;
    }
}
