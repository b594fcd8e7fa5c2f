// Stand-in for Minecraft's text style (class_2583): a plain working replacement.
package net.minecraft;

public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, false);

    private final class_5251 color;
    private final boolean bold;

    private class_2583(class_5251 color, boolean bold) { this.color = color; this.bold = bold; }

    /** With that RGB colour. */
    public class_2583 method_36139(int rgb) { return method_27703(class_5251.method_27717(rgb)); }
    public class_2583 method_27703(class_5251 color) { return new class_2583(color, bold); }

    class_2583 with(class_124 formatting) {
        // Any colourless formatting, italic included, turns on bold here; Minecraft sets each one
        // apart.
        return formatting.rgb == null ? new class_2583(color, true) : method_36139(formatting.rgb);
    }
}
