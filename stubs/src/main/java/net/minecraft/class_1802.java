// Stand-in for Minecraft's item constants (class_1802): a plain working replacement.
package net.minecraft;

public final class class_1802 {
    /**
     * Only these nine items exist here, unlike Minecraft's full item list.
     */
    public static final class_1792 field_27069 = item("amethyst_cluster");
    public static final class_1792 field_8116 = item("cocoa_beans");
    public static final class_1792 field_17532 = item("kelp");
    public static final class_1792 field_28042 = item("pointed_dripstone");
    public static final class_1792 field_17523 = item("vine");
    public static final class_1792 field_8648 = item("bamboo");
    public static final class_1792 field_17531 = item("sugar_cane");
    public static final class_1792 field_17520 = item("cactus");
    public static final class_1792 field_16998 = item("sweet_berries");

    private class_1802() { }
    private static class_1792 item(String path) { return new class_1792(class_2960.method_60656(path)); }
}
