package com.lorritor.modules.misc;

import static org.junit.jupiter.api.Assertions.*;

import com.lorritor.Start;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.class_2561;
import net.minecraft.class_419;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

class KeyCommandTest {
    private static final int G = 71;

    @TempDir
    Path dir;

    @Test
    void spawnKeySendsSpawnOncePerPress() {
        Host host = Start.with(dir, "Spawn.Key=71");
        host.join("a");
        host.press(G);
        host.tick(5);
        assertEquals(List.of("spawn"), host.commands());
        host.release(G);
        host.tick();
        host.press(G);
        host.tick(2);
        assertEquals(List.of("spawn", "spawn"), host.commands());
    }

    @Test
    void sendsNothingWhileAScreenIsOpenOrUnbound() {
        Host host = Start.with(dir, "Spawn.Key=71");
        host.join("a");
        host.client().method_1507(new class_419(null, class_2561.method_43470("t"), class_2561.method_43470("")));
        host.press(G);
        host.tick(3);
        assertEquals(List.of(), host.commands());

        host = Start.with(dir);
        host.join("a");
        host.press(-1);
        host.tick(3);
        assertEquals(List.of(), host.commands());
    }

    @Test
    void sendsABatchInOrderWithTheGapAndIgnoresFireMeanwhile() {
        Host host = Start.with(dir);
        host.join("a");
        KeyCommandModule home = new KeyCommandModule("Home", "Sets home, then goes there.", "sethome", "home");
        home.getSettings().stream().filter(s -> s.getName().equals("Gap between commands"))
                .findFirst().orElseThrow().parse("3");
        home.fire();
        host.tick();
        assertEquals(List.of("sethome"), host.commands());
        home.fire();
        host.tick(3);
        assertEquals(List.of("sethome"), host.commands());
        host.tick(10);
        assertEquals(List.of("sethome", "home"), host.commands());
        home.fire();
        host.tick();
        assertEquals(List.of("sethome", "home", "sethome"), host.commands());
    }
}
