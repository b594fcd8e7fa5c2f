package com.lorritor.schematic;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class Schematic {
    private Schematic() {
    }

    /** The block registered under a full id such as {@code minecraft:budding_amethyst}, or null. */
    public static class_2248 block(String id) {
        class_2960 key = class_2960.method_60654(id);
        return class_7923.field_41175.method_10250(key) ? class_7923.field_41175.method_63535(key) : null;
    }
}
