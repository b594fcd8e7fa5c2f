// Stand-in for Minecraft's server list screen (class_500): a plain working replacement.
package net.minecraft;

public class class_500 extends class_437 {
    public class_500(class_437 parent) {
        // A literal title and no parent kept, where the game's screen has a translatable title and
        // returns to its parent.
        super(class_2561.method_43470("Play Multiplayer"));
    }
}
