// Stand-in for Minecraft's scoreboard team (class_268): a plain working replacement.
package net.minecraft;

public class class_268 {
    private static final class_2561 NONE = class_2561.method_43470("");
    final String name;
    class_2561 prefix = NONE;

    class_268(String name) { this.name = name; }

    /** Sets the text shown before each member's name (null: none). */
    public void method_1138(class_2561 prefix) { this.prefix = prefix == null ? NONE : prefix; }
}
