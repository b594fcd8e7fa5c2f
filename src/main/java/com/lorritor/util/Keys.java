package com.lorritor.util;

import net.minecraft.class_3675;

public final class Keys {
    private Keys() {
    }

    /** Whether the key is held now, as the game's input has it. */
    public static boolean isDown(long window, int keyCode) {
        return class_3675.method_15987(window, keyCode);
    }
}
