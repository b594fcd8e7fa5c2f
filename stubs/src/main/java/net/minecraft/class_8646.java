// Stand-in for Minecraft's scoreboard display slot (class_8646): a plain working replacement.
package net.minecraft;

/**
 * Only the sidebar, where the game's enum also has list, below-name and team sidebar slots.
 */
public enum class_8646 {
    /** The sidebar. */
    field_45157
}
