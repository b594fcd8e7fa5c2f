// Stand-in for Minecraft's block tags (class_3481): a plain working replacement.
package net.minecraft;

/**
 * The suffix tests also let in blocks the game's log tag leaves out, such as mushroom_stem and
 * pumpkin_stem.
 */
public final class class_3481 {
    /** Leaves. */
    public static final class_6862<class_2248> field_15475 =
            new class_6862<>(path -> path.endsWith("_leaves"));
    /** Logs, stems and their wood forms. */
    public static final class_6862<class_2248> field_15503 = new class_6862<>(
            path -> path.endsWith("_log") || path.endsWith("_wood") || path.endsWith("_stem") || path.endsWith("_hyphae"));

    private class_3481() { }
}
