// Stand-in for Minecraft's game options (class_315): a plain working replacement.
package net.minecraft;

public class class_315 {
    /**
     * Fixed here; Minecraft clamps the player's setting to the server's.
     */
    private final int viewDistance = 12;

    class_315() { }

    /** View distance in chunks. */
    public int method_38521() { return viewDistance; }
}
