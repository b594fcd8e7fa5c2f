// Stand-in for Minecraft's camera (class_4184): a plain working replacement.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    private class_243 pos = new class_243(0, 0, 0);
    private final Quaternionf rotation = new Quaternionf();

    class_4184() { }
    public class_243 method_19326() { return pos; }
    public Quaternionf method_23767() { return rotation; }

    /** The position again (what the real member does is not confirmed). */
    public class_243 method_71156() { return pos; }

    /**
     * Stand-in only: puts the camera at the entity's eyes (1.62 up), facing yaw 0 and pitch 0
     * (south), with the rotation the game builds from them.
     */
    public void follow(class_1297 entity) {
        pos = new class_243(entity.method_23317(), entity.method_23318() + 1.62, entity.method_23321());
        // The entity's own yaw and pitch are ignored, so the view never turns as the player looks
        // around.
        rotation.rotationYXZ((float) Math.PI, 0, 0);
    }
}
