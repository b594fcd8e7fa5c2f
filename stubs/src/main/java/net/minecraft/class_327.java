// Stand-in for Minecraft's text renderer (class_327): a plain working replacement.
package net.minecraft;

import org.joml.Matrix4f;
import standin.Seen;

public class class_327 {
    /** Line height. */
    public final int field_2000 = 9;

    class_327() { }

    /** Width in pixels with the default font's advances; § codes take no room. */
    public int method_1727(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Codes are skipped but not applied, so bold text measures the same here; Minecraft
            // adds a pixel per bold character.
            if (c == '\u00A7') {
                i++;
            } else {
                width += "!',.:;i|".indexOf(c) >= 0 ? 2 : "`l".indexOf(c) >= 0 ? 3
                        : " I[]t".indexOf(c) >= 0 ? 4 : "\"()*<>fk{}".indexOf(c) >= 0 ? 5 : 6;
            }
        }
        return width;
    }

    public int method_27525(class_2561 text) { return method_1727(text.getString()); }

    /**
     * Draws text in the world at the matrix's position. The stand-in records its text as a world
     * label. Returns the x after the text.
     */
    public int method_27522(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                            class_4597 consumers, class_6415 layerType, int background, int light) {
        Seen.labels.add(text.getString());
        return (int) x + method_27525(text);
    }

    /** How text is layered in the world. */
    public enum class_6415 {
        /** Normal. */
        field_33993,
        /** Seen through blocks. */
        field_33994
    }
}
