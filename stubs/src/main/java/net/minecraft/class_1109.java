// Stand-in for Minecraft's sound instance (class_1109): a plain working replacement.
package net.minecraft;

public class class_1109 {
    final class_3414 sound;
    final float volume;

    private class_1109(class_3414 sound, float volume) { this.sound = sound; this.volume = volume; }

    /** A non-positional (UI) sound at volume 0.25. The stand-in plays no audio, so pitch is not kept. */
    public static class_1109 method_4758(class_3414 sound, float pitch) { return new class_1109(sound, 0.25F); }

    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound, volume);
    }
}
