package com.lorritor.schematic;

import net.minecraft.class_2248;
import net.minecraft.class_7923;

public final class Pathfinder {
    private Pathfinder() {
    }

    /** The block's registry path, such as {@code chest} or {@code oak_planks}. */
    public static String id(class_2248 block) {
        return class_7923.field_41175.method_10221(block).method_12832();
    }
}
