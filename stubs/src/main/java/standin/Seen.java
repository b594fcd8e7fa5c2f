// Part of the stand-in host, not of the game: what the player sees and the server gets, as the stand-in records it.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Written by the stand-in classes, read back through {@link Host}. */
public final class Seen {
    public static final List<String> chat = new ArrayList<>();
    public static final List<String> actionBar = new ArrayList<>();
    /** Commands the server got, without slash. */
    public static final List<String> commands = new ArrayList<>();
    /** Sound ids played. */
    public static final List<String> sounds = new ArrayList<>();
    /** Strings drawn on the HUD this frame. */
    public static final List<String> hud = new ArrayList<>();
    /** World label texts drawn this frame. */
    public static final List<String> labels = new ArrayList<>();
    /** Vertices drawn this frame, per layer name. */
    public static final Map<String, Integer> vertices = new TreeMap<>();

    private Seen() { }

    static void clearFrame() {
        hud.clear();
        labels.clear();
        vertices.clear();
    }

    static void clearAll() {
        chat.clear();
        actionBar.clear();
        commands.clear();
        sounds.clear();
        clearFrame();
    }
}
