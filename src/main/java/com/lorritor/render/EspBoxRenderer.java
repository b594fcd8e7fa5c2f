package com.lorritor.render;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4588;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Lines in the world. */
public final class EspBoxRenderer {
    private EspBoxRenderer() {}

    /** One line from the first point to the second. */
    public static void tracer(class_4588 lines, Matrix4f m, double x1, double y1, double z1,
                              double x2, double y2, double z2, int argb, float width) {
        lines.method_22918(m, (float) x1, (float) y1, (float) z1).method_39415(argb).method_75298(width);
        lines.method_22918(m, (float) x2, (float) y2, (float) z2).method_39415(argb).method_75298(width);
    }

    /** A line from one block in front of the camera to the point. */
    public static void tracerFromEye(class_4588 lines, Matrix4f m, double x, double y, double z,
                                     int argb, float width) {
        class_4184 camera = class_310.method_1551().field_1773.method_19418();
        class_243 eye = camera.method_19326();
        Vector3f look = new Vector3f(0f, 0f, -1f).rotate(camera.method_23767());
        tracer(lines, m, eye.field_1352 + look.x, eye.field_1351 + look.y, eye.field_1350 + look.z,
                x, y, z, argb, width);
    }
}
