// Stand-in for Minecraft's player-list entry (class_640): a plain working replacement.
package net.minecraft;

public class class_640 {
    /**
     * Holds nothing, where the game's entry has the player's profile, latency and game mode.
     */
    class_640() { }
}
