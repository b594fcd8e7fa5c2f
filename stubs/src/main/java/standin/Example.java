// Part of the stand-in host, not of the game: a short session with whatever mod fabric.mod.json names.
package standin;

import java.nio.file.Path;
import java.util.List;
import net.minecraft.class_2680;
import net.minecraft.class_2741;

/** Joins a server, puts a few blocks and a player about, plays a little, and prints what is seen. */
public final class Example {
    private Example() { }

    public static void main(String[] args) throws InterruptedException {
        Host host = Host.start(Path.of(args.length > 0 ? args[0] : "example/config"), "chest", "jungle_log");
        host.join("play.example.net");
        for (int cx = -2; cx <= 2; cx++) {
            for (int cz = -2; cz <= 2; cz++) {
                host.loadChunk(cx, cz);
            }
        }
        host.setSpawner(6, 20, 6, "Pig");
        host.setBlock(-5, 63, 2, "chest");
        host.setBlock(-4, 63, 2, "chest");
        class_2680 ripe = host.state("cocoa").method_11657(class_2741.field_12556, 2);
        for (int y = 65; y < 68; y++) {
            host.setBlock(9, y, -7, "jungle_log");
            host.setBlock(10, y, -7, ripe);
        }
        host.setBlock(-12, 10, -12, "budding_amethyst");
        host.setBlock(-12, 11, -12, "amethyst_cluster");
        host.setLight(-12, 11, -12, 5);
        host.addPlayer("Steve", 30.5, 64, 0.5, true, false);

        host.tick(40);
        host.serverMessage("You have $12,345");
        host.serverMessage("Steve paid you $5k");
        host.sendCommand("/pay Steve 1.5m");
        host.tick(5);
        host.frame();
        Thread.sleep(1000); // lets what the mod draws grow in
        host.frame();

        print("Chat", host.chat());
        print("Action bar", host.actionBar());
        print("HUD", host.hud());
        print("Sidebar", host.sidebar());
        print("Screen", host.screen() == null ? List.of() : List.of(host.screen()));
        print("Commands sent to the server", host.commands());
        print("World labels", host.labels());
        print("Vertices per layer", host.vertices().entrySet().stream().map(e -> e.getKey() + ": " + e.getValue()).toList());
    }

    private static void print(String section, List<String> lines) {
        System.out.println("== " + section);
        lines.forEach(line -> System.out.println("  " + line.replace("\n", "\n  ")));
        if (lines.isEmpty()) {
            System.out.println("  (none)");
        }
    }
}
