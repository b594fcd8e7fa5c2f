// Stand-in for Minecraft's game renderer (class_757): a plain working replacement.
package net.minecraft;

public class class_757 {
    private final class_4184 camera = new class_4184();

    class_757() { }
    public class_4184 method_19418() { return camera; }
}
