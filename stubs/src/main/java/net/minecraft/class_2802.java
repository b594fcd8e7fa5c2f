// Stand-in for Minecraft's chunk manager (class_2802): a plain working replacement.
package net.minecraft;

public abstract class class_2802 {
    /** The loaded chunk there, or null. The stand-in never creates one on request. */
    public abstract class_2818 method_12126(int x, int z, boolean create);

    public class_2818 method_21730(int x, int z) { return method_12126(x, z, false); }
}
