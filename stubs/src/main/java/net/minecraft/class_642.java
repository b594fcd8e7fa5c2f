// Stand-in for Minecraft's server entry (class_642): a plain working replacement.
package net.minecraft;

public class class_642 {
    /**
     * Only the address is held; the game's entry also has a name.
     */
    public final String field_3761;

    /** Stand-in only: an entry for that address. */
    public class_642(String address) { this.field_3761 = address; }
}
