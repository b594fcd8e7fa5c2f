// Stand-in for Minecraft's score holder (class_9015): a plain working replacement.
package net.minecraft;

public class class_9015 {
    final String name;

    private class_9015(String name) { this.name = name; }

    /** A holder that is just a name. */
    public static class_9015 method_55422(String name) { return new class_9015(name); }
}
