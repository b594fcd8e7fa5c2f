// Stand-in for Minecraft's score access (class_9014): a plain working replacement.
package net.minecraft;

public class class_9014 {
    int value;

    class_9014() { }

    /** Sets the score. */
    public void method_55410(int value) { this.value = value; }
}
