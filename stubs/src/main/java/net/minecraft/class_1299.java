// Stand-in for Minecraft's entity type (class_1299): a plain working replacement.
package net.minecraft;

public class class_1299 {
    private final String name;

    /** Stand-in only: an entity type with that display name ("Pig"). */
    public class_1299(String name) { this.name = name; }
    /**
     * Gives a literal text of the stored name here; Minecraft's entity type gives a translatable
     * text.
     */
    public class_2561 method_5897() { return class_2561.method_43470(name); }
}
