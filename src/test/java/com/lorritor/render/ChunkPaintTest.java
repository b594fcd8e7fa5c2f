/*
 * Checks ChunkPaint.compact. It takes a set of packed chunk positions and a gap, and returns one
 * bounding Area per group of chunks within that gap of each other, largest first. Area takes
 * minimum x, minimum z, maximum x, maximum z, as the 6 by 5 block giving Area(0, 0, 5, 4) shows.
 */
package com.lorritor.render;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorritor.render.ChunkPaint.Area;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1923;

import org.junit.jupiter.api.Test;

class ChunkPaintTest {
    /**
     * Packs each x, z pair with class_1923.method_8331; an odd count of numbers would overrun the
     * array.
     */
    private static Set<Long> chunks(int... xz) {
        Set<Long> out = new HashSet<>();
        for (int i = 0; i < xz.length; i += 2) out.add(class_1923.method_8331(xz[i], xz[i + 1]));
        return out;
    }

    @Test
    void groupsChunksWithinGapIntoBoundingRectsLargestFirst() {
        Set<Long> set = chunks(7, 6, -9, 0);
        for (int x = 0; x < 6; x++) for (int z = 0; z < 5; z++) set.addAll(chunks(x, z));
        // With gap 1, chunk (7, 6) is two chunks from the block's corner (5, 4) and stays alone.
        assertEquals(List.of(new Area(0, 0, 5, 4), new Area(-9, 0, -9, 0), new Area(7, 6, 7, 6)),
                ChunkPaint.compact(set, 1));
        // With gap 2 it joins, growing the rectangle to (0, 0) to (7, 6).
        assertEquals(List.of(new Area(0, 0, 7, 6), new Area(-9, 0, -9, 0)), ChunkPaint.compact(set, 2));
        // (2, 1) is within 2 of (0, 0), so the two merge; (5, 0) is 3 from x 2 and stays separate.
        assertEquals(List.of(new Area(0, 0, 2, 1), new Area(5, 0, 5, 0)), ChunkPaint.compact(chunks(0, 0, 2, 1, 5, 0), 2));
    }
}
