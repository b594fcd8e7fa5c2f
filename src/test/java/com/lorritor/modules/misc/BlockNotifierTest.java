package com.lorritor.modules.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorritor.Start;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

class BlockNotifierTest {
    @TempDir
    Path dir;

    private static List<String> hud(Host host) {
        host.frame();
        return host.hud();
    }

    private static String under(Host host, String title) {
        List<String> hud = hud(host);
        int i = hud.indexOf("\u25A3 " + title);
        return i < 0 ? null : hud.get(i + 1);
    }

    private static Host start(Path dir, String line) {
        Host host = Start.with(dir, "Block Notifier.enabled=true", "Block Notifier.Blocks=spawner, chest", line);
        host.join(null);
        host.loadChunk(0, 0);
        return host;
    }

    @Test
    void announcesSpawnerAndChestsOnHudAndInChat() {
        Host host = start(dir, "Block Notifier.Also in chat=true");
        host.setSpawner(3, 60, 4, "Pig");
        host.setBlock(12, 62, 12, "chest");
        host.setBlock(2, 64, 0, "chest");
        host.tick(3);

        assertEquals("X 3   Y 60   Z 4   \u00b7   6m", under(host, "Pig Spawner found"));
        assertEquals("X 2   Y 64   Z 0   \u00b7   2m", under(host, "2x Chest found"));
        assertTrue(Start.chat(host).containsAll(List.of("Pig Spawner found at 3, 60, 4",
                "2x Chest found at 2, 64, 0")), Start.chat(host).toString());
    }

    @Test
    void announcesOnceRescansLateChunksExpiresCardsAndStartsOverInANewWorld() throws InterruptedException {
        Host host = start(dir, "Block Notifier.Show distance=false");
        host.setSpawner(1, 64, 1, null);
        host.tick(3);
        assertEquals("X 1   Y 64   Z 1", under(host, "Spawner found"));

        host.loadChunk(1, 0);
        host.setBlock(20, 64, 3, "chest");
        Thread.sleep(1100);
        host.tick(3);
        assertEquals("X 20   Y 64   Z 3", under(host, "Chest found"));

        host.setBlock(6, 64, 6, "chest");
        Thread.sleep(15_000);
        assertFalse(hud(host).stream().anyMatch(s -> s.endsWith(" found")), host.hud().toString());
        host.tick(3);
        assertEquals("X 6   Y 64   Z 6", under(host, "Chest found"));
        assertFalse(host.hud().contains("\u25A3 Spawner found"));
        assertTrue(host.chat().isEmpty());

        host.join(null);
        host.loadChunk(0, 0);
        host.setSpawner(1, 64, 1, null);
        host.tick(3);
        assertTrue(hud(host).contains("\u25A3 Spawner found"));
    }
}
