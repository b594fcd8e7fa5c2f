// Stand-in for Minecraft's heightmap (class_2902): a plain working replacement.
package net.minecraft;

public class class_2902 {
    private final class_2818 chunk;

    class_2902(class_2818 chunk) { this.chunk = chunk; }

    /** One above the highest non-air block of the column at local x, z; the bottom Y when there is none. */
    public int method_12603(int x, int z) { return chunk.top[(z & 15) << 4 | (x & 15)]; }

    /** Heightmap types. The stand-in counts every non-air block for both. */
    public enum class_2903 {
        /**
         * Minecraft has more heightmap types than these two.
         */
        field_13202,
        field_13203
    }
}
