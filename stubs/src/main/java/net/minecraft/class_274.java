// Stand-in for Minecraft's scoreboard criterion (class_274): a plain working replacement.
package net.minecraft;

/**
 * Minecraft also offers hearts rendering and many more criteria.
 */
public class class_274 {
    /** Dummy: scores change only when set. */
    public static final class_274 field_1468 = new class_274();

    private class_274() { }

    /** How an objective's scores are shown. */
    public enum class_275 {
        /** As integers. */
        field_1472
    }
}
