// Stand-in for Minecraft's own client player (class_746): a plain working replacement.
package net.minecraft;

import standin.Seen;

/**
 * Overlay messages pile up in a list here, where the game's action bar shows only the latest one.
 */
public class class_746 extends class_742 {
    /** Stand-in only: the player this client plays as. */
    public class_746(String name) { super(name, false); }

    /** Shows a message to this player: above the hotbar when overlay, else in chat. */
    public void method_7353(class_2561 message, boolean overlay) {
        (overlay ? Seen.actionBar : Seen.chat).add(message.getString());
    }
}
