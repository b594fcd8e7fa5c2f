// Stand-in for Minecraft's block state properties (class_2741): a plain working replacement.
package net.minecraft;

public final class class_2741 {
    /** Age 0-2 (cocoa). */
    public static final class_2758 field_12556 = new class_2758("age", 0, 2);
    /** Age 0-3 (sweet berry bush). */
    public static final class_2758 field_12497 = new class_2758("age", 0, 3);

    private class_2741() { }
}
