/*
 * Runs the Perfect Coords Finder module on a test host and plays the server's part: after each rtp
 * command the module sends, the test moves the player to a chosen landing. join writes the
 * settings lines and joins, area and ring set up chunks and blocks, and land and result read each
 * landing's outcome from the action bar. until drives the host one tick at a time, so the host,
 * the module and its settings carry over through all the steps of a test. The last test calls
 * ActivitySensorShaftModule.countHoles directly on a hand-built world.
 */
package com.lorritor.modules.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorritor.LorriTor;
import com.lorritor.Start;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.class_2818;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

class PerfectCoordsFinderTest {
    /**
     * Each setting line is this prefix plus name=value, as in P + "Max tries=6".
     */
    private static final String P = "Perfect Coords Finder.";

    @TempDir
    Path dir;

    @Test
    void rtpsUntilTheLandFitsThenStops() throws InterruptedException {
        Host h = join();
        // Chunk 12500 starts at block 200000, so a landing at 200008 falls in it; area loads the 9
        // chunks that the expected line reports as checked.
        area(h, 12500, 12500);
        area(h, -12500, -12500);
        // A column of ten chests at y 64 to 73. Since -199996 >> 4 is -12500, it sits in the chunk
        // of the second landing.
        for (int y = 64; y < 74; y++) {
            h.setBlock(-199996, y, -199996, "chest");
        }
        // The first landing is reported and followed by a second rtp. The second ends the run, so
        // land finds no action-bar result and gives off, and the outcome shows only in chat.
        assertEquals("200,008, 200,008: 0% destroyed (0 drill holes, 0 dug columns, 9 chunks checked)",
                land(h, 200008, 200008));
        assertEquals("off", land(h, -199992, -199992));
        // One command per landing and none after the stop.
        assertEquals(List.of("rtp eu west", "rtp eu west"), h.commands());
        assertTrue(Start.chat(h).contains("Perfect coords found at -199,992, -199,992: 52% destroyed "
                + "(0 drill holes, 0 dug columns, 9 chunks checked). An estimate from the loaded chunks."));
        h.frame();
        assertTrue(h.hud().stream().anyMatch(s -> s.contains("Perfect coords found")));
        assertTrue(h.sounds().contains("minecraft:entity.player.levelup"));
    }

    @Test
    void landingsAreSkippedOrEstimatedUntilMaxTries() throws InterruptedException {
        // Max tries=6 bounds the run: the six landings below use up all six commands, and then the
        // module turns itself off.
        Host h = join(P + "Exclude radius=1", P + "Excluded chunks=210k 199k; -210k -199001; 7", P + "Max tries=6");
        int bx = -240000, bz = 240000;
        // bx >> 4 and bz >> 4 are chunks -15000 and 15000, so the first landing's 3 by 3 area is
        // loaded.
        area(h, bx >> 4, bz >> 4);
        // Stone lines, a ring, chests and a bell near the landing. The spot line gives the
        // module's reading of them: 25% destroyed, one drill hole, 16 dug columns and a village
        // nearby.
        for (int z = 0; z < 16; z++) {
            h.setBlock(bx, -52, bz + z, "stone");
            h.setBlock(bx + 6, -52, bz + z, "stone");
        }
        ring(h, bx + 14, -52, bz + 8);
        for (int x = 18; x < 21; x++) {
            h.setBlock(bx + x, 64, bz + 18, "chest");
        }
        h.setBlock(bx + 26, 64, bz + 26, "bell");
        String spot = "-239,992, 240,008: 25% destroyed (1 drill hole, 16 dug columns, village nearby, 9 chunks checked)";
        assertEquals(spot, land(h, bx + 8, bz + 8));
        // Rejected landings still use up a try, as the count of six commands at the end shows.
        assertEquals("185,000, 200,000: not far enough out", land(h, 185000, 200000));
        // bx + 24 is chunk -14999, inside the 3 by 3 area already checked for the first landing,
        // so it is not checked again.
        assertEquals("-239,976, 240,008: already checked", land(h, bx + 24, bz + 8));
        assertEquals("200,000, -185,000: not far enough out", land(h, 200000, -185000));
        // Pressing forget clears that memory, so the same spot is checked and reported again.
        finder().forget.press();
        assertEquals(spot, land(h, bx + 8, bz + 8));
        // -199024 is not the listed -199001, but it lies one chunk from it (chunk -12439 against
        // -12438), within the Exclude radius of 1 that this test sets.
        assertEquals("-210,000, -199,024: excluded", land(h, -210000, -199024));
        until(h, () -> !finder().isEnabled());
        assertTrue(Start.chat(h).contains("No spot fit after 6 tries. Stopped."));
        // The six landings are: spot, not far enough, already checked, not far enough, spot again
        // after forget, and excluded.
        assertEquals(6, h.commands().size());
    }

    @Test
    void excludeThisChunkIsKeptForTheNextStart() {
        Host h = Start.with(dir, P + "Excluded chunks=210k 199k");
        h.join("play.example.net");
        h.movePlayer(-1234.7, 64, 5678.2);
        finder().excludeHere.press();
        h.tick();
        assertTrue(Start.chat(h).contains("Excluded -1235 5678 (and 4 chunks around it)."));
        // Starting the host again from the same folder reads the saved settings back, which shows
        // the exclusion was written out.
        Host.start(dir);
        // The player stood at -1234.7, 5678.2. The entry -1235 5678 is appended after the existing
        // one with "; ".
        assertEquals("210k 199k; -1235 5678", finder().excluded.get());
    }

    @Test
    void drillHolesAreColumnsDeepBelowMostLoadedNeighbours() {
        Host h = Start.with(dir);
        h.join(null);
        class_2818 chunk = h.loadChunk(0, 0);
        // Chunk (1, 0) is loaded too, so blocks at x 16 land in a loaded chunk beside columns at x
        // 15; chunk (-1, 0) never is.
        h.loadChunk(1, 0);
        // Two full rings of eight stones, each around a centre column left empty at that height.
        ring(h, 5, -53, 5);
        ring(h, 10, -54, 10);
        // Partial rings: around x 15, z 12, five of the eight neighbours get stone, three of them
        // in chunk (1, 0).
        for (int[] c : new int[][] {{0, 2}, {1, 2}, {1, 3}, {15, 11}, {15, 13}, {16, 11}, {16, 12}, {16, 13}}) {
            h.setBlock(c[0], -52, c[1], "stone");
        }
        assertEquals(3, ActivitySensorShaftModule.countHoles(h.world(), chunk, 12, 0.55f));
    }

    private Host join(String... more) {
        // Every run starts from these three settings, and the test's own lines are added after
        // them.
        List<String> lines = new ArrayList<>(List.of(P + "enabled=true", P + "RTP delay=3", P + "Check radius=1"));
        lines.addAll(List.of(more));
        Host h = Start.with(dir, lines.toArray(String[]::new));
        h.join("play.example.net");
        return h;
    }

    private static PerfectCoordsFinderModule finder() {
        return (PerfectCoordsFinderModule) LorriTor.moduleManager.get("Perfect Coords Finder");
    }

    private static void area(Host h, int cx, int cz) {
        // Loads the 3 by 3 chunks centred on (cx, cz), the area a check radius of 1 covers.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                h.loadChunk(cx + x, cz + z);
            }
        }
    }

    private static void ring(Host h, int x, int y, int z) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // Skips the centre, so (x, y, z) gets no stone while its eight neighbours do.
                if (dx != 0 || dz != 0) {
                    h.setBlock(x + dx, y, z + dz, "stone");
                }
            }
        }
    }

    /** Waits for the next /rtp, moves the player there as the server would, and gives what the landing showed. */
    private static String land(Host h, int x, int z) throws InterruptedException {
        // Counts commands first, so only a command sent after this call ends the wait.
        int sent = h.commands().size();
        until(h, () -> h.commands().size() > sent);
        // Places the player in the middle of the block, at (x + 0.5, 64, z + 0.5).
        h.movePlayer(x + 0.5, 64, z + 0.5);
        // result ignores action-bar lines from before the move.
        int seen = h.actionBar().size();
        // Also stops once the module turns off; a run that ends on this landing then gives off.
        until(h, () -> !finder().isEnabled() || result(h, seen) != null);
        String r = result(h, seen);
        return r == null ? "off" : r;
    }

    private static String result(Host h, int from) {
        List<String> bar = h.actionBar();
        // Skips lines that end in "..." or lack ": ", then strips the label, so "Perfect Coords ·
        // 185,000, 200,000: not far enough out" becomes "185,000, 200,000: not far enough out".
        return bar.subList(from, bar.size()).stream().filter(s -> s.contains(": ") && !s.endsWith("..."))
                .map(s -> s.replace("Perfect Coords \u00B7 ", "")).findFirst().orElse(null);
    }

    private static void until(Host h, BooleanSupplier done) throws InterruptedException {
        // Ticks the host and sleeps 20 ms until done holds. After 700 rounds, about 14 s of sleep,
        // the test fails as timed out.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < 700, "timed out");
            h.tick();
            Thread.sleep(20);
        }
    }
}
