// Stand-in for Minecraft's spawner logic (class_1917): a plain working replacement.
package net.minecraft;

public class class_1917 {
    private final class_1299 mob;
    private class_1297 shown;

    class_1917(class_1299 mob) { this.mob = mob; }

    /** The mob the spawner shows turning inside it, made on first request; null when it holds none. */
    public class_1297 method_8283(class_1937 world, class_2338 pos) {
        if (mob == null) {
            return null;
        }
        if (shown == null) {
            shown = new class_1297(mob);
            shown.method_5814(pos.x + 0.5, pos.y, pos.z + 0.5);
        }
        return shown;
    }
}
