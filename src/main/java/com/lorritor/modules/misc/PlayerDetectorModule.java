/*
 * Watches the other players in the loaded world once 20 in-world ticks have passed, and picks the
 * nearest one within range. It skips the local player, players for whom method_7325 is true,
 * anyone missing from the connection's player list, and friends when that option is set. In warn
 * mode each name is notified once per enable, and warned names are passed over so the next-nearest
 * can be reported. Otherwise it disconnects and shows a screen naming the player, their distance
 * and their block position.
 */
package com.lorritor.modules.misc;

import com.lorritor.gui.Icons;
import com.lorritor.gui.Notifications;
import com.lorritor.modules.BooleanSetting;
import com.lorritor.modules.ModeSetting;
import com.lorritor.modules.Module;
import com.lorritor.modules.SliderSetting;
import com.lorritor.social.Friends;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_419;
import net.minecraft.class_442;
import net.minecraft.class_500;
import net.minecraft.class_638;
import net.minecraft.class_742;

/**
 * Leaves the server, or just warns you, when another player from the player list
 * comes within range. Runs on the client tick.
 */
public class PlayerDetectorModule extends Module {

    public final ModeSetting action = addSetting(new ModeSetting("Action",
        "Leave the server, or just warn you.",
        new String[]{"Leave", "Warn only"}, "Leave"));
    public final SliderSetting range = addSetting(new SliderSetting("Range", 8f, 256f, 128f,
        1f, " blocks"));
    public final BooleanSetting ignoreFriends = addSetting(new BooleanSetting("Ignore friends", true));
    public final BooleanSetting turnOff = addSetting(new BooleanSetting("Turn off after leaving",
        "So rejoining doesn't kick you straight back out.", true));

    /** Names already warned about this enable, so one persisting player isn't re-sent. */
    private final Set<String> warned = new HashSet<>();
    /**
     * In-world ticks since joining or enabling; it resets whenever the client is out of a world,
     * so each join restarts the 20-tick wait.
     */
    private int grace;

    public PlayerDetectorModule() {
        super("Player Detector", "DONUT",
            "Leaves the server as soon as another player shows up, and tells you who it was.");
        ClientTickEvents.END_CLIENT_TICK.register(this::tick);
    }

    @Override
    protected void onEnable() {
        warned.clear();
        grace = 0;
    }

    private void tick(class_310 mc) {
        if (!isEnabled() || mc.field_1724 == null || mc.field_1687 == null
            || mc.method_1562() == null) {
            grace = 0;
            return;
        }
        // Wait 20 ticks after joining or enabling before checking.
        if (++grace < 20) return;

        double max = range.getFloat();
        class_742 found = null;
        double foundD = Double.MAX_VALUE;
        for (class_742 p : mc.field_1687.method_18456()) {
            if (p == mc.field_1724 || p.method_7325()) continue;
            // Entities with no entry in the connection's player list are ignored.
            if (mc.method_1562().method_2871(p.method_5667()) == null) continue;
            if (ignoreFriends.get() && Friends.isFriend(p)) continue;
            // In warn mode a player already warned about makes way for the next one in range.
            if (action.is("Warn only") && warned.contains(Friends.nameOf(p))) continue;
            double d = p.method_5739(mc.field_1724);
            // The strict >= keeps the first of two players at equal distance.
            if (d > max || d >= foundD) continue;
            found = p;
            foundD = d;
        }
        if (found == null) return;

        String name = Friends.nameOf(found);
        String where = "X " + (int) Math.floor(found.method_23317())
            + "  Y " + (int) Math.floor(found.method_23318())
            + "  Z " + (int) Math.floor(found.method_23321());
        String text = name + " was " + Math.round(foundD) + " blocks away (" + where + ")";

        if (action.is("Warn only")) {
            // add() returns false for a name already warned, so each player triggers one
            // notification per enable.
            if (warned.add(name)) {
                Notifications.push("Player Detector", text, Icons.Type.USER, 0xFFFF5A5A, 6_000L);
            }
            return;
        }
        // Disables before disconnecting, so the module is already off when the player joins again.
        if (turnOff.get()) setEnabled(false);
        mc.method_73360(class_638.field_61021);
        // The screen shows the name, the rounded distance and the floored coordinates captured
        // above.
        mc.method_1507(new class_419(new class_500(new class_442()),
            class_2561.method_43470("Player Detector"),
            class_2561.method_43470("\u00A7c" + name + "\u00A7f spotted, so you left.\n\n\u00A77"
                + Math.round(foundD) + " blocks away  \u00B7  " + where)));
    }
}
