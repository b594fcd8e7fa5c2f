package com.lorritor.modules.misc;

import com.lorritor.modules.Module;

import net.minecraft.class_1937;
import net.minecraft.class_2818;
import net.minecraft.class_2902;

/**
 * Keeps the Chunk Finder's scan running while on, and counts drill holes:
 * columns dug far below the ground around them (Perfect Coords Finder).
 */
public class ActivitySensorShaftModule extends Module {
    private static ActivitySensorShaftModule instance;

    public ActivitySensorShaftModule() {
        super("Activity Sensor", "RENDER", "Keeps the chunk scan running for the modules that read it.");
        instance = this;
    }

    public static boolean active() {
        return instance != null && instance.isEnabled();
    }

    @Override
    protected void onDisable() {
        SusChunkFinderModuleWrapper.releaseScan();
    }

    /**
     * Drill holes in the chunk: columns whose surface lies at least depth
     * blocks below that of at least share of the eight columns around them.
     * Neighbours in other chunks are read through the world.
     */
    public static int countHoles(class_1937 world, class_2818 chunk, int depth, float share) {
        int bx = chunk.method_12004().method_8326();
        int bz = chunk.method_12004().method_8328();
        // Surface heights of the chunk plus a one-column rim, 18 x 18.
        int[] h = new int[18 * 18];
        boolean[] ok = new boolean[18 * 18];
        for (int dz = -1; dz < 17; dz++) {
            for (int dx = -1; dx < 17; dx++) {
                int x = bx + dx, z = bz + dz;
                int i = (dz + 1) * 18 + dx + 1;
                ok[i] = (dx >= 0 && dx < 16 && dz >= 0 && dz < 16)
                        || world.method_8398().method_12126(x >> 4, z >> 4, false) != null;
                if (ok[i]) h[i] = world.method_8624(class_2902.class_2903.field_13203, x, z);
            }
        }
        // Kept simple: a neighbour whose chunk isn't loaded is skipped, and the
        // share is taken over the neighbours that are.
        int holes = 0;
        for (int dz = 0; dz < 16; dz++) {
            for (int dx = 0; dx < 16; dx++) {
                int c = (dz + 1) * 18 + dx + 1;
                int loaded = 0, higher = 0;
                for (int oz = -1; oz <= 1; oz++) {
                    for (int ox = -1; ox <= 1; ox++) {
                        if (ox == 0 && oz == 0) continue;
                        int n = c + oz * 18 + ox;
                        if (!ok[n]) continue;
                        loaded++;
                        if (h[n] - h[c] >= depth) higher++;
                    }
                }
                if (higher > 0 && higher >= share * loaded) holes++;
            }
        }
        return holes;
    }
}
