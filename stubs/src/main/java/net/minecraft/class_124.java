// Stand-in for Minecraft's formatting codes (class_124): a plain working replacement.
package net.minecraft;

/**
 * Only these two codes exist here, unlike Minecraft's formatting enum, which has every colour and
 * style.
 */
public enum class_124 {
    /** Bold. */
    field_1067(null),
    /** White. */
    field_1068(0xFFFFFF);

    /** The colour, or null for a style such as bold. */
    final Integer rgb;

    class_124(Integer rgb) { this.rgb = rgb; }
}
