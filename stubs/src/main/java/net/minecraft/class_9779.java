// Stand-in for Minecraft's render tick counter (class_9779): a plain working replacement.
package net.minecraft;

public class class_9779 {
    /** Stand-in only: a counter for one frame. */
    public class_9779() { }
}
