// Stand-in for Minecraft's sound manager (class_1144): a plain working replacement.
package net.minecraft;

import standin.Seen;

public class class_1144 {
    class_1144() { }

    /** Plays the sound: the stand-in has no speakers, so it records what would be heard. */
    public void method_4873(class_1109 sound) {
        if (sound.volume > 0) {
            Seen.sounds.add(sound.sound.id.toString());
        }
    }
}
