// Stand-in for Fabric API's client connection events (ClientPlayConnectionEvents): a plain working replacement.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayConnectionEvents {
    /** On joining a server (or a singleplayer world), once the world and player exist. */
    public static final Event<Join> JOIN = EventFactory.createArrayBacked(Join.class,
            listeners -> (handler, sender, client) -> {
                for (Join listener : listeners) {
                    listener.onPlayReady(handler, sender, client);
                }
            });

    private ClientPlayConnectionEvents() { }

    @FunctionalInterface
    public interface Join {
        void onPlayReady(class_634 handler, PacketSender sender, class_310 client);
    }
}
