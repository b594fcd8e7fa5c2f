// Stand-in for Minecraft's player (class_1657): a plain working replacement.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public abstract class class_1657 extends class_1297 {
    private static final class_1299 PLAYER = new class_1299("Player");
    private final boolean spectator;

    /** An offline-mode player: the UUID comes from the name. */
    class_1657(String name, boolean spectator) {
        super(PLAYER, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)),
                class_2561.method_43470(name));
        this.spectator = spectator;
    }

    public boolean method_7325() { return spectator; }
}
