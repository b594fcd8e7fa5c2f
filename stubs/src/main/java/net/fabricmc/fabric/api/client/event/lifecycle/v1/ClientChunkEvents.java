// Stand-in for Fabric API's client chunk events (ClientChunkEvents): a plain working replacement.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_2818;
import net.minecraft.class_638;

public final class ClientChunkEvents {
    /** When a chunk is loaded into the client world. */
    public static final Event<Load> CHUNK_LOAD = EventFactory.createArrayBacked(Load.class,
            listeners -> (world, chunk) -> {
                for (Load listener : listeners) {
                    listener.onChunkLoad(world, chunk);
                }
            });

    private ClientChunkEvents() { }

    @FunctionalInterface
    public interface Load {
        void onChunkLoad(class_638 world, class_2818 chunk);
    }
}
