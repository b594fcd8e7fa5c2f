// Stand-in for Minecraft's vertex consumer (class_4588): a plain working replacement.
package net.minecraft;

import org.joml.Matrix4f;
import standin.Seen;

public class class_4588 {
    private final String layer;

    class_4588(String layer) { this.layer = layer; }

    /** Adds a vertex. Nothing is rasterised, so the stand-in counts it for its layer. */
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        // The matrix and coordinates are ignored: only the layer's count moves, where the game
        // transforms and stores the vertex.
        Seen.vertices.merge(layer, 1, Integer::sum);
        return this;
    }

    /** Colour of the last vertex (not kept: nothing is drawn). */
    public class_4588 method_39415(int argb) { return this; }

    /** Line width of the last vertex (not kept: nothing is drawn). */
    public class_4588 method_75298(float width) { return this; }
}
