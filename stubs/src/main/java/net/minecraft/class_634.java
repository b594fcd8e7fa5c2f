// Stand-in for Minecraft's client network handler (class_634): a plain working replacement.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import standin.Seen;

public class class_634 {
    private final Map<UUID, class_640> playerList = new HashMap<>();

    /** Stand-in only: a fresh connection. */
    public class_634() { }

    /** Sends a command (without its slash) to the server. */
    public void method_45730(String command) { Seen.commands.add(command); }

    /** The player-list entry for that player, or null when not listed. */
    public class_640 method_2871(UUID id) { return playerList.get(id); }

    /** Stand-in only: the server lists that player. */
    public void addListEntry(class_1657 player) {
        // The entry carries no profile or game mode, unlike the game's, which come from the
        // server's player list.
        playerList.put(player.method_5667(), new class_640());
    }
}
