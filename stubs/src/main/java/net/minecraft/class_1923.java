// Stand-in for Minecraft's chunk position (class_1923): a plain working replacement.
package net.minecraft;

public class class_1923 {
    public final int field_9181;
    public final int field_9180;

    public class_1923(int x, int z) { this.field_9181 = x; this.field_9180 = z; }

    /** Packs x and z into one long, x in the low half. */
    public static long method_8331(int x, int z) {
        return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32;
    }

    public static int method_8325(long packed) { return (int) (packed & 0xFFFFFFFFL); }
    public static int method_8332(long packed) { return (int) (packed >>> 32 & 0xFFFFFFFFL); }

    /** First block X. */
    public int method_8326() { return field_9181 << 4; }

    /** First block Z. */
    public int method_8328() { return field_9180 << 4; }
    public long method_8324() { return method_8331(field_9181, field_9180); }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1923 p && p.field_9181 == field_9181 && p.field_9180 == field_9180;
    }

    @Override
    public int hashCode() { return Long.hashCode(method_8324()); }

    @Override
    public String toString() { return "[" + field_9181 + ", " + field_9180 + "]"; }
}
