/*
 * Runs the Player Detector module on a test host. Each test writes settings lines, joins, adds
 * players and ticks, then checks whether the world is gone (the client left), the screen text
 * shown after leaving, or the HUD warning cards. The module is found by name through the shared
 * module manager and can be changed mid-test, as with ignoreFriends.parse. Together the tests fix
 * the range check, the choice of the nearest player, the twenty-tick wait after each join, the
 * friends list and one warning per name.
 */
package com.lorritor.modules.misc;

import static org.junit.jupiter.api.Assertions.*;

import com.lorritor.LorriTor;
import com.lorritor.Start;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

class PlayerDetectorTest {
    @TempDir
    Path dir;

    private static PlayerDetectorModule module() {
        return (PlayerDetectorModule) LorriTor.moduleManager.get("Player Detector");
    }

    @Test
    void leavesWhenAListedPlayerComesNear() {
        Host host = Start.with(dir, "Player Detector.enabled=true");
        host.join("play.example.net");
        // The two flags are listed and spectator, as Npc (false, false) and Ghost (true, true) in
        // skipsSpectatorsUnlistedAndFriends show.
        host.addPlayer("Steve", 30.5, 64, 0.5, true, false);
        host.tick(20);
        assertNull(host.world());
        assertEquals("Player Detector\nSteve spotted, so you left.\n\n30 blocks away  \u00B7  X 30  Y 64  Z 0",
                host.screen());
        // Without a Turn off after leaving setting, the module switches itself off after leaving.
        assertFalse(module().isEnabled());
    }

    @Test
    void takesTheNearestInRangeAndWaitsTwentyTicksAfterEachJoin() {
        Host host = Start.with(dir, "Player Detector.enabled=true", "Player Detector.Range=50",
                "Player Detector.Turn off after leaving=false");
        host.join("a");
        host.addPlayer("Far", 50.5, 64, 1.5, true, false);
        // Far is not close enough for Range=50, so after 25 ticks the client is still in.
        host.tick(25);
        assertNotNull(host.world());
        // Three players arrive on one tick. Near is picked over Mid and Late, so the order in
        // which players were added does not decide.
        host.addPlayer("Mid", 40.5, 64, 0.5, true, false);
        host.addPlayer("Near", 0.5, 64, 20.5, true, false);
        host.addPlayer("Late", 30.5, 64, 0.5, true, false);
        host.tick();
        assertTrue(host.screen().startsWith("Player Detector\nNear spotted"), host.screen());
        assertTrue(module().isEnabled());

        // Turn off after leaving is false, so the module stays on and acts again after the rejoin.
        host.tick(5);
        host.join("a");
        host.addPlayer("Steve", 10.5, 64, 0.5, true, false);
        // For 19 ticks after the join, Steve causes no leave; the 20th tick is the first on which
        // the module leaves.
        host.tick(19);
        assertNotNull(host.world());
        host.tick();
        assertNull(host.world());
    }

    @Test
    void skipsSpectatorsUnlistedAndFriends() throws Exception {
        // Names in friends.txt match regardless of case: STEVE covers Steve.
        Files.writeString(dir.resolve("friends.txt"), "alex\nSTEVE\n");
        Host host = Start.with(dir, "Player Detector.enabled=true");
        host.join("a");
        host.addPlayer("Steve", 5.5, 64, 0.5, true, false);
        host.addPlayer("Ghost", 4.5, 64, 0.5, true, true);
        host.addPlayer("Npc", 3.5, 64, 0.5, false, false);
        // Steve is a friend, Ghost a spectator and Npc unlisted, so no one causes a leave.
        host.tick(25);
        assertNotNull(host.world());

        // Once friends are no longer ignored, one tick is enough, because the join wait has
        // already passed.
        module().ignoreFriends.parse("false");
        host.tick();
        assertTrue(host.screen().contains("Steve spotted"), host.screen());
    }

    @Test
    void warnsOncePerNameWhileOn() {
        // Warn only keeps the client in the world and shows a HUD card instead.
        Host host = Start.with(dir, "Player Detector.enabled=true", "Player Detector.Action=Warn only");
        host.join("a");
        host.addPlayer("Watcher", 10.5, 64, 0.5, true, false);
        host.tick(30);
        assertEquals(1, cards(host, "Watcher was 10 blocks away (X 10  Y 64  Z 0)"));
        assertNotNull(host.world());

        host.addPlayer("Closer", 5.5, 64, 0.5, true, false);
        host.tick(5);
        assertEquals(1, cards(host, "Closer was 5 blocks away"));

        // Closer leaves the player list while Watcher stays near, yet no second Watcher card
        // appears.
        host.world().method_18456().removeIf(p -> p.method_5477().getString().equals("Closer"));
        host.tick(5);
        assertEquals(1, cards(host, "Watcher was"));
        // Turning the module off and on forgets which names were warned, so Watcher gets a second
        // card.
        module().setEnabled(false);
        module().setEnabled(true);
        host.tick(20);
        assertEquals(2, cards(host, "Watcher was"));
    }

    private static long cards(Host host, String text) {
        // Draws a frame first, then counts the HUD lines that start with text.
        host.frame();
        return host.hud().stream().filter(s -> s.startsWith(text)).count();
    }
}
