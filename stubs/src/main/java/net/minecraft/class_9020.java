// Stand-in for Minecraft's score number format (class_9020): a plain working replacement.
package net.minecraft;

public class class_9020 {
    /** Shows no number. */
    public static final class_9020 field_47557 = new class_9020();

    private class_9020() { }
}
