package com.lorritor.modules.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorritor.Start;
import com.lorritor.util.FakeNumbers;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

class FakePayTest {
    @Test
    void payIsCaughtAndShownAndTakenOffTheSidebar(@TempDir Path dir) {
        Host host = Start.with(dir, "Fake Pay.enabled=true", "Fake Scoreboard.enabled=true", "Fake Scoreboard.Balance=2M");
        host.join("play.example.net");
        host.tick();
        double before = FakeNumbers.parseAmount(FakeScoreboardModule.active().exactMoney());
        host.sendCommand("/pay Steve 1.5m");
        host.sendCommand("/pay Steve lots");
        host.tick();
        List<String> paid = List.of("You paid Steve $ 1.5M", "You paid Steve $ lots");
        assertEquals(List.of(), host.commands());
        assertEquals(paid, host.actionBar());
        assertEquals(paid, host.chat());
        String ding = "minecraft:entity.arrow.hit_player";
        assertEquals(List.of(ding, ding), host.sounds());
        assertEquals(before - 1.5e6, FakeNumbers.parseAmount(FakeScoreboardModule.active().exactMoney()));
    }

    @Test
    void catchesOnlyTheSetCommandWithTargetAndAmount(@TempDir Path dir) {
        Host host = Start.with(dir, "Fake Pay.enabled=true", "Fake Pay.Command=send",
                "Fake Pay.In chat=false", "Fake Pay.Above the hotbar=false", "Fake Pay.Play a ding=false");
        host.join(null);
        for (String c : List.of("/send Steve", "/msg Steve hi", "/pay Steve 20", "/send Steve 20")) {
            host.sendCommand(c);
        }
        host.tick();
        assertEquals(List.of("send Steve", "msg Steve hi", "pay Steve 20"), host.commands());
        assertEquals(List.of(), host.actionBar());
        assertEquals(List.of(), host.chat());
        assertEquals(List.of(), host.sounds());
        assertTrue(FakePayModule.active().matches(" /send Steve 20"));
    }
}
