package com.lorritor.modules.misc;

import static com.lorritor.modules.misc.SusChunkFinderModuleWrapper.flaggedFor;
import static com.lorritor.modules.misc.SusChunkFinderModuleWrapper.geodeChunks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorritor.LorriTor;
import com.lorritor.Start;
import com.lorritor.modules.Module;
import com.lorritor.modules.misc.SusChunkFinderModuleWrapper.GeodeEstimate;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1923;
import net.minecraft.class_2680;
import net.minecraft.class_2741;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

class ChunkFinderTest {
    @TempDir
    Path dir;

    private static long key(int cx, int cz) {
        return class_1923.method_8331(cx, cz);
    }

    private static SusChunkFinderModuleWrapper finder() {
        return (SusChunkFinderModuleWrapper) LorriTor.moduleManager.get("Chunk Finder");
    }

    private Host world(String... config) {
        Host host = Start.with(dir, config);
        host.join("play.example.net");
        return host;
    }

    private static void column(Host host, int x, int z, String id, int n) {
        for (int y = 0; y < n; y++) host.setBlock(x, y, z, id);
    }

    @Test
    void flagsTellsOnceAndDrawsTheEstimate() throws InterruptedException {
        Host host = world("Chunk Finder.enabled=true");
        host.loadChunk(2, 0);
        host.setBlock(40, 20, 8, "amethyst_cluster");
        host.tick(30);
        assertEquals(List.of("Sus chunk: base estimated at 40, 20, 8 (41m, 1 signs in 1 chunk)"), Start.chat(host));

        // A new cluster's area grows in over 0.6 s from its first frame.
        host.frame();
        Thread.sleep(600);
        // The scan ring's line count changes with its 2.4 s phase: draw near phase 0.
        Thread.sleep(2400 - System.currentTimeMillis() % 2400);
        host.frame();
        assertEquals(List.of("Base estimate", "40, 20, 8   \u00b7   59m   \u00b7   1 zone"), host.labels());
        assertTrue(host.vertices("lorritor_glow") > 0, host.vertices().toString());
        int lines = host.vertices("lines"), quads = host.vertices("lorritor_quads");
        finder().tracers.parse("false");
        host.frame();
        assertEquals(lines - 2, host.vertices("lines"));
        finder().estimate.parse("false");
        host.frame();
        assertEquals(List.of(), host.labels());
        assertEquals(0, host.vertices("lorritor_glow"));
        assertEquals(quads + 4, host.vertices("lorritor_quads"));
    }

    @Test
    void eachSignalCountsOnlyFullyGrown() {
        Host host = world("Chunk Finder.enabled=true",
                "Chunk Finder.Signals=cocoa,kelp,dripstone,vines,bamboo,sugarcane,cactus,berries");
        String[] ids = {"kelp_plant", "pointed_dripstone", "vine", "bamboo", "sugar_cane", "cactus"};
        int[] need = {14, 5, 8, 12, 3, 3};
        host.loadChunk(0, 0);
        host.setBlock(4, 4, 4, "amethyst_cluster");
        for (int i = 0; i < 8; i++) {
            host.loadChunk(i, 3);
            host.loadChunk(i, -3);
        }
        for (int i = 0; i < 6; i++) {
            column(host, i * 16, 48, ids[i], need[i]);
            column(host, i * 16, -48, ids[i], need[i] - 1);
        }
        host.setBlock(96, 0, 48, host.state("cocoa").method_11657(class_2741.field_12556, 2));
        host.setBlock(96, 0, -48, host.state("cocoa").method_11657(class_2741.field_12556, 1));
        host.setBlock(112, 0, 48, host.state("sweet_berry_bush").method_11657(class_2741.field_12497, 3));
        host.setBlock(112, 0, -48, host.state("sweet_berry_bush").method_11657(class_2741.field_12497, 2));
        host.tick(30);

        Set<Long> flagged = flaggedFor(10.9f, false);
        for (int i = 0; i < 8; i++) {
            assertTrue(flagged.contains(key(i, 3)), "grown " + i);
            assertFalse(flagged.contains(key(i, -3)), "short " + i);
        }
        assertFalse(SusChunkFinderModuleWrapper.geodeSignalOn());
        assertEquals(Set.of(), geodeChunks());
    }

    @Test
    void sensitivityTakesWeightedCappedScores() {
        Host host = world("Chunk Finder.enabled=true", "Chunk Finder.Sensitivity=9");
        class_2680 ripe = host.state("cocoa").method_11657(class_2741.field_12556, 2);
        int[] cocoa = {4, 3, 20};
        for (int i = 0; i < 3; i++) {
            host.loadChunk(i * 4, 0);
            for (int j = 0; j < cocoa[i]; j++) host.setBlock(i * 64 + j % 16, 10 + j / 16, 0, ripe);
        }
        host.loadChunk(0, 4);
        column(host, 0, 64, "sugar_cane", 3);
        host.tick(30);

        String chat = String.join("\n", host.chat());
        assertTrue(chat.contains(" 4 signs") && chat.contains(" 20 signs") && !chat.contains(" 3 signs"), chat);
        assertEquals(Set.of(key(0, 0), key(8, 0)), flaggedFor(9, false));
        assertEquals(Set.of(key(8, 0)), flaggedFor(3, false));
        assertEquals(Set.of(), flaggedFor(2.5f, false));
        assertEquals(Set.of(key(0, 0), key(4, 0), key(8, 0)), flaggedFor(10.9f, false));
    }

    @Test
    void mergesNearChunksIntoZonesAndCombinesZones() {
        Host host = world("Chunk Finder.enabled=true", "Chunk Finder.Combine distance=3");
        for (int cx : new int[]{2, 4, 7}) {
            host.loadChunk(cx, 0);
            host.setBlock(cx * 16 + 8, 20, 8, "amethyst_cluster");
        }
        host.tick(30);
        assertEquals(List.of("Sus chunk: base estimated at 56, 20, 8 (57m, 2 signs in 2 chunks)",
                "Sus chunk: base estimated at 120, 20, 8 (120m, 1 signs in 1 chunk)"), Start.chat(host));

        host.frame();
        assertEquals(1, SusChunkFinderModuleWrapper.radarMarkers().size());
        assertTrue(host.labels().get(1).endsWith("2 zones"), host.labels().toString());
        finder().combineDistance.parse("2");
        host.frame();
        assertEquals(2, SusChunkFinderModuleWrapper.radarMarkers().size());
    }

    @Test
    void hiddenClusterIsAnAirCellAtLightFiveByAmethyst() {
        Host host = world("Chunk Finder.enabled=true", "Chunk Finder.Notify on find=false");
        for (int i = 0; i < 4; i++) {
            host.loadChunk(i * 2, 2);
            host.setBlock(i * 32 + 8, 20, 40, "amethyst_block");
        }
        host.setLight(9, 21, 41, 5);
        host.setLight(41, 20, 40, 4);
        host.setBlock(73, 20, 40, "stone");
        host.setLight(73, 20, 40, 5);
        host.setLight(106, 20, 40, 5);
        host.tick(30);

        assertEquals(Set.of(key(0, 2)), geodeChunks());
        assertEquals(Set.of(key(0, 2)), flaggedFor(1, false));
        assertEquals(List.of(), host.chat());
        assertEquals(List.of(new GeodeEstimate(9.5, 21.5, 41.5, 1)), SusChunkFinderModuleWrapper.geodeEstimates());
        host.loadChunk(2, 2);
        host.setBlock(40, 20, 40, "amethyst_block");
        host.setLight(41, 20, 40, 5);
        host.tick(10);
        assertEquals(Set.of(key(0, 2), key(2, 2)), geodeChunks());
    }

    @Test
    void minedGeodesAreBareBuddingAmethyst() {
        Host host = world("Sus Chunk Finder.enabled=true");
        int[] budding = {6, 5, 6};
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 3; i++) {
                host.loadChunk(i * 2, 0);
                for (int j = 0; j < budding[i]; j++) host.setBlock(i * 32 + j * 2, 20, 8, "budding_amethyst");
            }
            host.setBlock(64, 21, 8, "small_amethyst_bud");
            host.tick(30);
            assertEquals(round == 0 ? Set.of() : Set.of(key(0, 0)), flaggedFor(9, true));
            ((SusChunkFinderModule) LorriTor.moduleManager.get("Sus Chunk Finder")).mined.parse("true");
        }
        assertEquals(Set.of(), flaggedFor(9, false));
    }

    @Test
    void scanIsSharedKeptPerServerAndDroppedWhenUnused() {
        Host host = world("Activity Sensor.enabled=true", "Sus Chunk Finder.enabled=true");
        host.loadChunk(1, 0);
        host.setBlock(24, 20, 8, "amethyst_cluster");
        host.tick(30);
        Set<Long> found = Set.of(key(1, 0));
        assertEquals(found, geodeChunks());
        host.frame();
        // HUD cards left by other tests draw in "gui"; nothing may be drawn in the world.
        assertTrue(host.vertices().keySet().stream().allMatch("gui"::equals), host.vertices().toString());

        Module finder = finder(), act = LorriTor.moduleManager.get("Activity Sensor");
        finder.setEnabled(true);
        finder.setEnabled(false);
        LorriTor.moduleManager.get("Sus Chunk Finder").setEnabled(false);
        assertEquals(found, geodeChunks());
        finder.setEnabled(true);
        act.setEnabled(false);
        assertEquals(found, geodeChunks());
        finder.setEnabled(false);
        assertEquals(Set.of(), geodeChunks());
        act.setEnabled(true);
        host.tick(10);
        assertEquals(found, geodeChunks());
        host.join("other.example.net");
        host.tick(10);
        assertEquals(Set.of(), geodeChunks());
        host.join("play.example.net");
        host.tick(10);
        assertEquals(found, geodeChunks());
        act.setEnabled(false);
        assertEquals(Set.of(), geodeChunks());
    }
}
