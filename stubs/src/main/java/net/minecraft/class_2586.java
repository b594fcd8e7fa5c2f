// Stand-in for Minecraft's block entity (class_2586): a plain working replacement.
package net.minecraft;

public class class_2586 {
    final class_2338 pos;

    protected class_2586(class_2338 pos) { this.pos = new class_2338(pos.x, pos.y, pos.z); }
}
