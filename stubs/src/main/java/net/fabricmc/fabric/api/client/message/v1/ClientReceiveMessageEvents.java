// Stand-in for Fabric API's client receive-message events (ClientReceiveMessageEvents): a plain working replacement.
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_2561;

public final class ClientReceiveMessageEvents {
    /** A game message from the server: each listener's result goes to the next; the last is shown. */
    public static final Event<ModifyGame> MODIFY_GAME = EventFactory.createArrayBacked(ModifyGame.class,
            listeners -> (message, overlay) -> {
                for (ModifyGame listener : listeners) {
                    message = listener.modifyReceivedGameMessage(message, overlay);
                }
                return message;
            });

    private ClientReceiveMessageEvents() { }

    @FunctionalInterface
    public interface ModifyGame {
        class_2561 modifyReceivedGameMessage(class_2561 message, boolean overlay);
    }
}
