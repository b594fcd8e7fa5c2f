// Stand-in for Fabric API's world render events (WorldRenderEvents): a plain working replacement.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

public final class WorldRenderEvents {
    /** Once a frame, after entities are drawn. */
    public static final Event<AfterEntities> AFTER_ENTITIES = EventFactory.createArrayBacked(AfterEntities.class,
            listeners -> context -> {
                for (AfterEntities listener : listeners) {
                    listener.afterEntities(context);
                }
            });

    private WorldRenderEvents() { }

    @FunctionalInterface
    public interface AfterEntities {
        void afterEntities(WorldRenderContext context);
    }
}
