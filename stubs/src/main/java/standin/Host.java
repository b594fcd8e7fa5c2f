// Part of the stand-in host, not of the game: drives the stand-in client the way the game, its server and its player would.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientChunkEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

/** The host's part: what the game, the server and the player would do, and what they would see. */
public final class Host {
    private final class_310 client;

    private Host(class_310 client) { this.client = client; }

    /**
     * A fresh client (all event listeners dropped, nothing seen yet) whose config folder is
     * configDir; then every entrypoints.client class of each fabric.mod.json on the class path is
     * made and initialised. knownBlocks are ids of blocks registered before that, as the real game
     * has all its blocks before mods load (the stand-in's block constants always are).
     */
    public static Host start(Path configDir, String... knownBlocks) {
        Event.dropAllListeners();
        Seen.clearAll();
        for (String id : knownBlocks) {
            class_2246.register(class_2960.method_60654(id));
        }
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<String> entrypoints = new ArrayList<>();
        try {
            Files.createDirectories(configDir);
            for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
                try (InputStream in = url.openStream()) {
                    new ClientEntrypoints(new String(in.readAllBytes(), StandardCharsets.UTF_8)).read(entrypoints);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        FabricLoader.getInstance().useConfigDir(configDir);
        Host host = new Host(class_310.fresh());
        // Only client entrypoints run here; the loader runs every mod's main entrypoint before any
        // client one.
        for (String name : entrypoints) {
            try {
                ((ClientModInitializer) Class.forName(name, true, loader).getDeclaredConstructor().newInstance())
                        .onInitializeClient();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot start client entrypoint " + name, e);
            }
        }
        return host;
    }

    /** Joins the server at that address (null: singleplayer) as "Player" at 0.5 64 0.5; fires JOIN. */
    public void join(String address) {
        class_638 world = new class_638();
        class_746 player = new class_746("Player");
        player.method_5814(0.5, 64, 0.5);
        world.addPlayer(player);
        class_634 handler = new class_634();
        handler.addListEntry(player);
        client.join(world, player, handler, address == null ? null : new class_642(address));
        // INIT, which the game fires before JOIN, never fires here.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, new PacketSender() { }, client);
    }

    public void leave() { client.method_73360(class_638.field_61021); }

    /** Loads an empty chunk (replacing one loaded there); fires CHUNK_LOAD. */
    public class_2818 loadChunk(int cx, int cz) {
        class_2818 chunk = inWorld().method_2935().load(cx, cz);
        ClientChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(client.field_1687, chunk);
        return chunk;
    }

    /** Sets the default state of the block with that id ("chest" or "minecraft:chest"). */
    public void setBlock(int x, int y, int z, String id) { setBlock(x, y, z, state(id)); }

    public void setBlock(int x, int y, int z, class_2680 state) {
        if (!inWorld().setBlock(new class_2338(x, y, z), state)) {
            throw new IllegalStateException("No loaded chunk holds " + x + ", " + y + ", " + z);
        }
    }

    /** The default state of the block with that id; the block is registered when new. */
    public class_2680 state(String id) { return block(id).method_9564(); }

    public class_2248 block(String id) { return class_2246.register(class_2960.method_60654(id)); }

    /** A spawner whose logic shows the mob of that name (null: none). */
    public void setSpawner(int x, int y, int z, String mobName) {
        setBlock(x, y, z, class_2246.field_10260.method_9564());
        class_1299 mob = mobName == null ? null : new class_1299(mobName);
        inWorld().method_2935().method_12126(x >> 4, z >> 4, false).addBlockEntity(new class_2636(new class_2338(x, y, z), mob));
    }

    /** Block light there, as the server's light data gives it. */
    public void setLight(int x, int y, int z, int level) {
        inWorld().setLight(class_1944.field_9282, new class_2338(x, y, z), level);
    }

    public class_742 addPlayer(String name, double x, double y, double z, boolean onList, boolean spectator) {
        class_742 player = new class_742(name, spectator);
        player.method_5814(x, y, z);
        inWorld().addPlayer(player);
        if (onList) {
            client.method_1562().addListEntry(player);
        }
        return player;
    }

    /** Moves the own player. */
    public void movePlayer(double x, double y, double z) {
        inWorld();
        client.field_1724.method_5814(x, y, z);
    }

    /** One client tick: the queued tasks, then END_CLIENT_TICK. */
    public void tick() {
        client.runTasks();
        // START_CLIENT_TICK, which the game fires at the start of each tick, never fires here.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            tick();
        }
    }

    /** A game message from the server: through MODIFY_GAME into the chat. */
    public void serverMessage(String text) {
        // Only MODIFY_GAME is asked: ALLOW_GAME and GAME, which the game also fires, are skipped,
        // so no listener can keep a message out of the chat.
        Seen.chat.add(ClientReceiveMessageEvents.MODIFY_GAME.invoker()
                .modifyReceivedGameMessage(class_2561.method_43470(text), false).getString());
    }

    /** A command the player types (slash optional): sent unless ALLOW_COMMAND says no. Without a connection nothing happens. */
    public void sendCommand(String command) {
        String bare = command.startsWith("/") ? command.substring(1) : command;
        class_634 connection = client.method_1562();
        // MODIFY_COMMAND and COMMAND, which the game fires after ALLOW_COMMAND, are not fired, so
        // a listener cannot change the command sent.
        if (connection != null && ClientSendMessageEvents.ALLOW_COMMAND.invoker().allowSendCommandMessage(bare)) {
            connection.method_45730(bare);
        }
    }

    public void press(int key) { client.method_22683().setKey(key, true); }

    public void release(int key) { client.method_22683().setKey(key, false); }

    /** Drops the last frame's drawing, then, in a world, fires AFTER_ENTITIES and the HUD callback. */
    public void frame() {
        Seen.clearFrame();
        if (client.field_1687 == null || client.field_1724 == null) {
            return;
        }
        class_4184 camera = client.field_1773.method_19418();
        camera.follow(client.field_1724);
        // AFTER_ENTITIES is the only world render event fired; the game fires the others around it
        // each frame too.
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new Frame(new class_4587(), new class_4597(), camera));
        HudRenderCallback.EVENT.invoker().onHudRender(new class_332(), new class_9779());
    }

    public List<String> chat() { return plain(Seen.chat); }

    public List<String> actionBar() { return plain(Seen.actionBar); }

    public List<String> commands() { return List.copyOf(Seen.commands); }

    public List<String> sounds() { return List.copyOf(Seen.sounds); }

    /** The open screen's title and, on a new line, its text; null when none is open. */
    public String screen() {
        class_437 screen = client.field_1755;
        return screen == null ? null
                : strip(screen.method_25440().getString() + (screen.text().isEmpty() ? "" : "\n" + screen.text()));
    }

    /** The sidebar's title, then its lines top to bottom; empty when none is shown. */
    public List<String> sidebar() {
        return client.field_1687 == null ? List.of() : plain(client.field_1687.method_8428().sidebarLines());
    }

    public List<String> hud() { return plain(Seen.hud); }

    public int vertices(String layerName) { return Seen.vertices.getOrDefault(layerName, 0); }

    /** Vertices drawn last frame, per layer name. */
    public Map<String, Integer> vertices() { return Collections.unmodifiableMap(new LinkedHashMap<>(Seen.vertices)); }

    public List<String> labels() { return plain(Seen.labels); }

    public class_310 client() { return client; }

    public class_638 world() { return client.field_1687; }

    private class_638 inWorld() {
        if (client.field_1687 == null) {
            throw new IllegalStateException("Not in a world");
        }
        return client.field_1687;
    }

    private static List<String> plain(List<String> lines) { return lines.stream().map(Host::strip).toList(); }

    private static String strip(String s) { return s.replaceAll("\u00A7.?", ""); }

    private record Frame(class_4587 matrices, class_4597 consumers, class_4184 camera) implements WorldRenderContext { }

    /**
     * Just enough of a JSON reader for entrypoints.client: walks the document keeping the path of
     * keys, and takes the strings of that array (or the "value" of its objects).
     */
    private static final class ClientEntrypoints {
        private final String s;
        private int i;

        ClientEntrypoints(String json) { this.s = json; }

        void read(List<String> out) { value("", out); }

        private void value(String path, List<String> out) {
            char c = next();
            if (c == '{' || c == '[') {
                i++;
                while (next() != (c == '{' ? '}' : ']')) {
                    String key = "";
                    if (c == '{') {
                        key = string();
                        next();
                        i++; // the colon
                    }
                    value(c == '{' ? path + "/" + key : path + "[]", out);
                    if (next() == ',') {
                        i++;
                    }
                }
                i++;
            } else if (c == '"') {
                String text = string();
                // An object's adapter is ignored and every name is made through its no-argument
                // constructor, where the loader also accepts Class::member references and other
                // language adapters.
                if (path.equals("/entrypoints/client[]") || path.equals("/entrypoints/client[]/value")) {
                    out.add(text);
                }
            } else {
                while (",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
                    i++; // a number, true, false or null
                }
            }
        }

        private char next() {
            while (Character.isWhitespace(s.charAt(i))) {
                i++;
            }
            return s.charAt(i);
        }

        private String string() {
            StringBuilder out = new StringBuilder();
            for (char c = s.charAt(++i); c != '"'; c = s.charAt(++i)) {
                if (c == '\\') {
                    c = s.charAt(++i);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                        i += 4;
                    } else if ("nrtbf".indexOf(c) >= 0) {
                        c = "\n\r\t\b\f".charAt("nrtbf".indexOf(c));
                    }
                }
                out.append(c);
            }
            i++;
            return out.toString();
        }
    }
}
