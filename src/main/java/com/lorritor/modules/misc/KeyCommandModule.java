package com.lorritor.modules.misc;

import com.lorritor.modules.KeybindSetting;
import com.lorritor.modules.Module;
import com.lorritor.modules.SliderSetting;
import com.lorritor.util.Keys;

import java.util.ArrayDeque;
import java.util.Deque;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;

/**
 * Sends a command, or several, when a key is pressed or {@link #fire()} is called. Several
 * commands are sent one after another with a gap between them.
 */
public class KeyCommandModule extends Module {
    public final KeybindSetting key;
    private final SliderSetting gap;
    private final Deque<String> pending = new ArrayDeque<>();
    private boolean wasDown;
    private int wait;

    /** Sent without a slash, in the order given. */
    private final String[] commands;

    public KeyCommandModule(String name, String description, String... commands) {
        super(name, "DONUT", description);
        this.commands = commands;
        this.key = addSetting(new KeybindSetting("Key", "Press this to run it.", -1));
        // Only offered when there is more than one command to space out.
        this.gap = commands.length > 1
                ? addSetting(new SliderSetting("Gap between commands", 2, 40, 6, 1, " ticks"))
                : null;
        // Always on; the key is what triggers it.
        setEnabled(true);
        ClientTickEvents.END_CLIENT_TICK.register(this::tick);
    }

    /** Queues the configured commands. */
    public void fire() {
        if (!pending.isEmpty()) {
            return; // still sending the last batch
        }
        for (String command : commands()) {
            pending.add(command);
        }
        // The first one goes out without waiting for the gap.
        wait = 0;
    }

    /** What this sends each time; subclasses can build it when fired. */
    protected String[] commands() {
        return commands;
    }

    private void tick(class_310 client) {
        if (client.field_1724 == null || client.method_1562() == null) {
            pending.clear();
            wasDown = false;
            return;
        }
        if (wait > 0) {
            wait--;
        } else if (!pending.isEmpty()) {
            client.method_1562().method_45730(pending.poll());
            wait = gap == null ? 0 : gap.getInt();
        }

        // Only while no screen is open.
        int code = key.getValue();
        boolean down = code > 0 && client.field_1755 == null
                && Keys.isDown(client.method_22683().method_4490(), code);
        if (down && !wasDown) {
            fire();
        }
        wasDown = down;
    }
}
