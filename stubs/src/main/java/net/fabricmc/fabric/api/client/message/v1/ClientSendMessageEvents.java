// Stand-in for Fabric API's client send-message events (ClientSendMessageEvents): a plain working replacement.
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

public final class ClientSendMessageEvents {
    /** Before the player's command (without its slash) is sent; a false keeps it from being sent. */
    public static final Event<AllowCommand> ALLOW_COMMAND = EventFactory.createArrayBacked(AllowCommand.class,
            listeners -> command -> {
                for (AllowCommand listener : listeners) {
                    if (!listener.allowSendCommandMessage(command)) {
                        return false;
                    }
                }
                return true;
            });

    private ClientSendMessageEvents() { }

    @FunctionalInterface
    public interface AllowCommand {
        boolean allowSendCommandMessage(String command);
    }
}
