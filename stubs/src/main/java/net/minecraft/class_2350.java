// Stand-in for Minecraft's six directions (class_2350): a plain working replacement.
package net.minecraft;

public enum class_2350 {
    field_11033(0, -1, 0),
    field_11036(0, 1, 0),
    field_11043(0, 0, -1),
    field_11035(0, 0, 1),
    field_11039(-1, 0, 0),
    field_11034(1, 0, 0);

    private final int dx;
    private final int dy;
    private final int dz;

    class_2350(int dx, int dy, int dz) { this.dx = dx; this.dy = dy; this.dz = dz; }

    public int method_10148() { return dx; }
    public int method_10164() { return dy; }
    public int method_10165() { return dz; }
}
