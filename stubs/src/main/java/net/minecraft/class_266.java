// Stand-in for Minecraft's scoreboard objective (class_266): a plain working replacement.
package net.minecraft;

public class class_266 {
    final String name;
    final class_2561 displayName;

    class_266(String name, class_2561 displayName) { this.name = name; this.displayName = displayName; }
}
