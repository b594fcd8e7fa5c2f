// Stand-in for Minecraft's client (class_310, a singleton): a plain working replacement.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class class_310 {
    private static class_310 instance = new class_310();

    public class_638 field_1687;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    /**
     * method_1507 only sets this field here; Minecraft's setScreen also closes the old screen,
     * sets up the new one, and turns null with no world into the title screen.
     */
    public class_437 field_1755;
    public final class_757 field_1773 = new class_757();
    public final class_327 field_1772 = new class_327();

    private final class_1041 window = new class_1041();
    private final class_1144 sounds = new class_1144();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private class_634 handler;
    private class_642 server;

    private class_310() { }
    public static class_310 method_1551() { return instance; }

    /** Stand-in only: replaces the client with a fresh one. */
    public static class_310 fresh() { return instance = new class_310(); }

    /** The network handler, or null when not connected. */
    public class_634 method_1562() { return handler; }
    public class_1041 method_22683() { return window; }
    public class_1144 method_1483() { return sounds; }

    /** The server entry, or null in singleplayer or when not connected. */
    public class_642 method_1558() { return server; }

    /** Opens a screen (null closes it). */
    public void method_1507(class_437 screen) { field_1755 = screen; }

    /** Queues a task for the client thread; it runs at the start of the next tick. */
    public void execute(Runnable task) { tasks.add(task); }

    /** Leaves the world: world, player, network handler and server entry are gone after. */
    public void method_73360(class_2561 reason) {
        field_1687 = null;
        field_1724 = null;
        handler = null;
        server = null;
    }

    /** Stand-in only: enters a world as the given player (server null: singleplayer); closes any screen. */
    public void join(class_638 world, class_746 player, class_634 handler, class_642 server) {
        this.field_1687 = world;
        this.field_1724 = player;
        this.handler = handler;
        this.server = server;
        this.field_1755 = null;
    }

    /** Stand-in only: runs the tasks queued before this call; tasks they queue wait for the next. */
    public void runTasks() {
        for (int n = tasks.size(); n > 0; n--) {
            tasks.poll().run();
        }
    }
}
