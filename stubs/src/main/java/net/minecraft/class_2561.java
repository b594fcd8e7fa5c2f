// Stand-in for Minecraft's text (class_2561): a plain working replacement.
package net.minecraft;

public interface class_2561 {
    /** A literal text. */
    static class_5250 method_43470(String content) { return new class_5250(content); }

    /** The plain text of this and its siblings. */
    String getString();
}
