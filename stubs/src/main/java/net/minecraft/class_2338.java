// Stand-in for Minecraft's block position (class_2338): a plain working replacement.
package net.minecraft;

public class class_2338 {
    int x;
    int y;
    int z;

    public class_2338(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public int method_10260() { return z; }

    /** The centre of the block. */
    public class_243 method_46558() { return new class_243(x + 0.5, y + 0.5, z + 0.5); }

    /** One below. */
    public class_2338 method_10074() { return new class_2338(x, y - 1, z); }

    /** One above. */
    public class_2338 method_10084() { return new class_2338(x, y + 1, z); }

    /** A mutable copy. */
    public class_2339 method_25503() { return new class_2339().method_10103(x, y, z); }

    @Override
    public boolean equals(Object o) { return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z; }

    @Override
    public int hashCode() { return (y + z * 31) * 31 + x; }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }

    /** Mutable block position. */
    public static class class_2339 extends class_2338 {
        public class_2339() { super(0, 0, 0); }

        public class_2339 method_10103(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public class_2339 method_10100(int dx, int dy, int dz) { return method_10103(x + dx, y + dy, z + dz); }
    }
}
