// Stand-in for Minecraft's spawner block entity (class_2636): a plain working replacement.
package net.minecraft;

public class class_2636 extends class_2586 {
    private final class_1917 logic;

    /** Stand-in only: a spawner at pos holding that mob type (null: none). */
    public class_2636(class_2338 pos, class_1299 mob) { super(pos); this.logic = new class_1917(mob); }

    public class_1917 method_11390() { return logic; }
}
