// Stand-in for Minecraft's HUD draw context (class_332): a plain working replacement.
package net.minecraft;

import org.joml.Matrix4f;
import standin.Seen;

public class class_332 {
    private final class_4597 consumers = new class_4597();

    /** Stand-in only: a context for one frame. */
    public class_332() { }

    /** Fills a rectangle: four vertices in the "gui" layer. */
    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        // Corners are used as given; Minecraft swaps them so that either order fills alike.
        Matrix4f identity = new Matrix4f();
        class_4588 gui = consumers.getBuffer(class_1921.method_24048("gui"));
        gui.method_22918(identity, x1, y1, 0).method_39415(argb);
        gui.method_22918(identity, x1, y2, 0).method_39415(argb);
        gui.method_22918(identity, x2, y2, 0).method_39415(argb);
        gui.method_22918(identity, x2, y1, 0).method_39415(argb);
    }

    /** Draws a string (recorded as HUD text). Returns the x after it. */
    public int method_51433(class_327 renderer, String text, int x, int y, int argb, boolean shadow) {
        Seen.hud.add(text);
        return x + renderer.method_1727(text);
    }

    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int argb, boolean shadow) {
        return method_51433(renderer, text.getString(), x, y, argb, shadow);
    }
}
