// Stand-in for Minecraft's client-side player (class_742): a plain working replacement.
package net.minecraft;

/**
 * Concrete here, though the game's class is abstract; spectator is a fixed flag instead of the
 * game mode read from the player list.
 */
public class class_742 extends class_1657 {
    /** Stand-in only: a player as the client sees it. */
    public class_742(String name, boolean spectator) { super(name, spectator); }
}
