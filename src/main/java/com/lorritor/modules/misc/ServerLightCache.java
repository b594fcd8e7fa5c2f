package com.lorritor.modules.misc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.LongConsumer;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_2818;
import net.minecraft.class_310;

/**
 * Remembers, per loaded chunk, where block light is exactly 5: the light an
 * amethyst cluster gives off itself, so it still shows where the cluster is
 * hidden behind other blocks.
 *
 * <p>A chunk is read from the world's block light the first time it is asked
 * for, then held until the chunk loads again. Everything runs on the client
 * thread.</p>
 */
public final class ServerLightCache {
    /** The block light an amethyst cluster gives off. */
    private static final int CLUSTER_LIGHT = 5;

    private static final Map<Long, List<class_2338>> cache = new HashMap<>();
    /** Chunks loaded (again) since the last drainDirty, oldest first. */
    private static final Set<Long> dirty = new LinkedHashSet<>();

    private ServerLightCache() {}

    /**
     * The light-5 positions in chunk (cx, cz), read on the first ask after
     * the chunk loaded. Empty, and not kept, while the chunk isn't loaded.
     */
    public static Collection<class_2338> light5Positions(int cx, int cz) {
        long key = class_1923.method_8331(cx, cz);
        List<class_2338> held = cache.get(key);
        if (held != null) return held;

        class_1937 world = class_310.method_1551().field_1687;
        if (world == null) return List.of();
        class_2818 chunk = world.method_8398().method_12126(cx, cz, false);
        if (chunk == null) return List.of();

        List<class_2338> found = new ArrayList<>();
        int bottom = chunk.method_31607();
        int height = chunk.method_12006().length * 16;
        int startX = cx << 4, startZ = cz << 4;
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int y = bottom; y < bottom + height; y++) {
            for (int z = startZ; z < startZ + 16; z++) {
                for (int x = startX; x < startX + 16; x++) {
                    if (world.method_8314(class_1944.field_9282, pos.method_10103(x, y, z)) == CLUSTER_LIGHT) {
                        found.add(new class_2338(x, y, z));
                    }
                }
            }
        }
        List<class_2338> kept = List.copyOf(found);
        cache.put(key, kept);
        return kept;
    }

    /** The chunk-load hook: drops what was held for the chunk and marks it changed. */
    public static void onChunkLoad(class_2818 chunk) {
        long key = chunk.method_12004().method_8324();
        cache.remove(key);
        dirty.add(key);
    }

    /** Hands each chunk loaded since the last call over once, as its packed key. */
    public static void drainDirty(LongConsumer out) {
        if (dirty.isEmpty()) return;
        long[] keys = dirty.stream().mapToLong(Long::longValue).toArray();
        dirty.clear();
        for (long key : keys) out.accept(key);
    }

    /** Drops chunks more than radius chunks from the centre (either axis). */
    public static void prune(class_1923 centre, int radius) {
        cache.keySet().removeIf(key -> far(key, centre, radius));
        dirty.removeIf(key -> far(key, centre, radius));
    }

    private static boolean far(long key, class_1923 centre, int radius) {
        return Math.abs(class_1923.method_8325(key) - centre.field_9181) > radius
                || Math.abs(class_1923.method_8332(key) - centre.field_9180) > radius;
    }

    /** A short line of what is held, for the status log. */
    public static String stats() {
        int cells = 0;
        for (List<class_2338> list : cache.values()) cells += list.size();
        return "light cache " + cache.size() + " chunks, " + cells + " light-5 cells, "
                + dirty.size() + " changed";
    }

    /** Drops everything, e.g. on joining another server. */
    public static void clear() {
        cache.clear();
        dirty.clear();
    }
}
