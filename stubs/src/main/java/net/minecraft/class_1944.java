// Stand-in for Minecraft's light types (class_1944): a plain working replacement.
package net.minecraft;

public enum class_1944 {
    /** Sky light. */
    field_9284,
    /** Block light. */
    field_9282
}
