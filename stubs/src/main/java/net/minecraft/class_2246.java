// Stand-in for Minecraft's block constants (class_2246): a plain working replacement.
package net.minecraft;

public final class class_2246 {
    /**
     * Only the properties passed here exist on these blocks, so method_11654 throws for others
     * that Minecraft's blocks have, such as cocoa's facing or kelp's age.
     */
    public static final class_2248 field_10124 = block("air");
    public static final class_2248 field_10260 = block("spawner");
    public static final class_2248 field_27161 = block("amethyst_cluster");
    public static final class_2248 field_27159 = block("amethyst_block");
    public static final class_2248 field_27160 = block("budding_amethyst");
    public static final class_2248 field_10302 = block("cocoa", class_2741.field_12556);
    public static final class_2248 field_9993 = block("kelp");
    public static final class_2248 field_10463 = block("kelp_plant");
    public static final class_2248 field_28048 = block("pointed_dripstone");
    public static final class_2248 field_10597 = block("vine");
    public static final class_2248 field_10211 = block("bamboo");
    public static final class_2248 field_10424 = block("sugar_cane");
    public static final class_2248 field_10029 = block("cactus");
    public static final class_2248 field_16999 = block("sweet_berry_bush", class_2741.field_12497);

    private class_2246() { }

    private static class_2248 block(String path, class_2769<?>... properties) {
        return new class_2248(class_2960.method_60656(path), properties);
    }

    /** Stand-in only: the block under that id, registered (without properties) when new. */
    public static synchronized class_2248 register(class_2960 id) {
        class_2248 known = class_7923.field_41175.method_63535(id);
        return known != null ? known : new class_2248(id);
    }
}
