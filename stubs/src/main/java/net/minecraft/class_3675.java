// Stand-in for Minecraft's input utilities (class_3675): a plain working replacement.
package net.minecraft;

public final class class_3675 {
    private class_3675() { }

    /** Whether the key is held on the window with that handle. */
    public static boolean method_15987(long window, int key) {
        class_1041 current = class_310.method_1551().method_22683();
        return current.method_4490() == window && current.held.contains(key);
    }
}
