// Stand-in for Minecraft's window (class_1041): a plain working replacement.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1041 {
    private static long nextHandle = 1;
    private final long handle;
    final Set<Integer> held = new HashSet<>();

    class_1041() {
        synchronized (class_1041.class) {
            handle = nextHandle++;
        }
    }

    /**
     * Handles here are counters starting at 1, not the native window handles Minecraft's window
     * gives.
     */
    public long method_4490() { return handle; }

    /** Stand-in only: a key goes down or up on this window. */
    public void setKey(int key, boolean down) {
        if (down) {
            held.add(key);
        } else {
            held.remove(key);
        }
    }
}
