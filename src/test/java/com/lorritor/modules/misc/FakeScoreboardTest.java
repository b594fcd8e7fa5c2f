package com.lorritor.modules.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorritor.LorriTor;
import com.lorritor.Start;
import com.lorritor.util.FakeNumbers;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

class FakeScoreboardTest {
    @Test
    void showsSidebarAndKeepsChatInStep(@TempDir Path dir) {
        Host host = Start.with(dir, "Fake Scoreboard.enabled=true", "Fake Scoreboard.Title=Mine",
                "Fake Scoreboard.Balance=2m", "Fake Scoreboard.Shards=5K", "Fake Scoreboard.Kills=10",
                "Fake Scoreboard.Deaths=3", "Fake Scoreboard.Playtime=4h");
        host.join(null);
        host.tick();
        assertEquals(List.of("Mine", "$ 2M", "★ 5K", "🗡 10", "☠ 3", "⌚ 4h"), host.sidebar());
        FakeScoreboardModule sb = FakeScoreboardModule.active();
        String exact = sb.exactMoney();
        host.serverMessage("You have $12,345");
        host.serverMessage("Steve paid you $5k");
        host.serverMessage("Welcome");
        assertEquals(List.of("You have $ " + exact, "Steve paid you $5k", "Welcome"), host.chat());
        double now = FakeNumbers.parseAmount(sb.exactMoney());
        assertEquals(FakeNumbers.parseAmount(exact) + 5000, now);
        assertEquals("$ " + FakeNumbers.formatAmount(now), host.sidebar().get(1));
    }

    @Test
    void comesBackInNewWorldAndHandsItsSidebarBack(@TempDir Path dir) {
        Host host = Start.with(dir, "Fake Scoreboard.enabled=true", "Fake Scoreboard.Rewrite balance=false");
        host.join(null);
        host.tick();
        host.leave();
        host.tick();
        host.join(null);
        class_269 board = host.world().method_8428();
        board.method_1158(class_8646.field_45157, board.method_1168("server", class_274.field_1468,
                class_2561.method_43470("Server"), class_274.class_275.field_1472, false, class_9020.field_47557));
        host.tick();
        assertEquals("Fake Client", host.sidebar().get(0));
        host.serverMessage("You have $12,345");
        assertEquals(List.of("You have $12,345"), host.chat());
        LorriTor.moduleManager.get("Fake Scoreboard").setEnabled(false);
        assertEquals(List.of("Server"), host.sidebar());
    }
}
