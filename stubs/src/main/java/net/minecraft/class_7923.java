// Stand-in for Minecraft's built-in registries (class_7923): a plain working replacement.
package net.minecraft;

public final class class_7923 {
    /** The block registry. */
    public static final class_2378<class_2248> field_41175 = new class_2378<>();

    static {
        // The block constants register themselves; load them so the registry is never seen empty.
        try {
            Class.forName("net.minecraft.class_2246", true, class_7923.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private class_7923() { }
}
