package com.lorritor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorritor.modules.misc.FakeScoreboardModule;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

class StartTest {
    @Test
    void configTurnsModuleOnItTicksAndSaveIsReadBack(@TempDir Path dir) {
        Host host = Start.with(dir, "Fake Scoreboard.enabled=true");
        host.join(null);
        assertEquals(List.of(), host.sidebar());
        host.tick();
        assertEquals("Fake Client", host.sidebar().get(0));

        ((FakeScoreboardModule) LorriTor.moduleManager.get("Fake Scoreboard")).title.setValue("Saved");
        LorriTor.moduleManager.save();
        host = Host.start(dir);
        host.join(null);
        host.tick();
        assertEquals("Saved", host.sidebar().get(0));
    }
}
