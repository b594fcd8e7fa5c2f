// Stand-in for Minecraft's sound constants (class_3417): a plain working replacement.
package net.minecraft;

/**
 * Made but never registered, unlike the game's sound constants, which sit in the sound-event
 * registry.
 */
public final class class_3417 {
    /** The arrow-hits-player ding. */
    public static final class_3414 field_15224 =
            class_3414.method_47908(class_2960.method_60656("entity.arrow.hit_player"));

    private class_3417() { }
}
