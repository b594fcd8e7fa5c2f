package com.lorritor.render;

import net.minecraft.class_310;
import net.minecraft.class_4588;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Glowing shapes: rings and dashes on the ground, and a star facing the camera. */
public final class Glow {
    private Glow() {}

    /** The camera's right and up directions, for shapes that face it. */
    public static Vector3f[] billboardAxes() {
        Quaternionf rotation = class_310.method_1551().field_1773.method_19418().method_23767();
        return new Vector3f[]{new Vector3f(1f, 0f, 0f).rotate(rotation), new Vector3f(0f, 1f, 0f).rotate(rotation)};
    }

    /** A flat ring round (x, z) at height y, width wide, in segments quads. */
    public static void groundRing(class_4588 buf, Matrix4f m, double x, double y, double z,
                                  double radius, double width, int argb, int segments) {
        int n = Math.max(3, segments);
        double step = 2 * Math.PI / n;
        for (int i = 0; i < n; i++) {
            arc(buf, m, x, y, z, radius, width, argb, i * step, (i + 1) * step);
        }
    }

    /**
     * count dashes round a flat ring, each taking share of its slot, the whole
     * turned by phase (radians).
     */
    public static void groundDashes(class_4588 buf, Matrix4f m, double x, double y, double z,
                                    double radius, double width, int argb, int count, double share, double phase) {
        if (count <= 0 || share <= 0) return;
        double slot = 2 * Math.PI / count;
        double len = slot * Math.min(1.0, share);
        // Each dash is bent along the ring in a few pieces.
        int pieces = 4;
        for (int i = 0; i < count; i++) {
            double start = phase + i * slot;
            for (int p = 0; p < pieces; p++) {
                arc(buf, m, x, y, z, radius, width, argb, start + len * p / pieces, start + len * (p + 1) / pieces);
            }
        }
    }

    /** One quad of a flat ring, between two angles. */
    private static void arc(class_4588 buf, Matrix4f m, double x, double y, double z,
                            double radius, double width, int argb, double a0, double a1) {
        double in = Math.max(0, radius - width / 2), out = radius + width / 2;
        float yy = (float) y;
        double c0 = Math.cos(a0), s0 = Math.sin(a0), c1 = Math.cos(a1), s1 = Math.sin(a1);
        buf.method_22918(m, (float) (x + c0 * in), yy, (float) (z + s0 * in)).method_39415(argb);
        buf.method_22918(m, (float) (x + c0 * out), yy, (float) (z + s0 * out)).method_39415(argb);
        buf.method_22918(m, (float) (x + c1 * out), yy, (float) (z + s1 * out)).method_39415(argb);
        buf.method_22918(m, (float) (x + c1 * in), yy, (float) (z + s1 * in)).method_39415(argb);
    }

    /**
     * A four-pointed star facing the camera, size blocks from the centre to a
     * tip, turning with t (seconds). axes are the camera's right and up.
     */
    public static void star(class_4588 buf, Matrix4f m, double x, double y, double z,
                            double size, double t, int argb, Vector3f[] axes) {
        Vector3f right = axes[0], up = axes[1];
        double turn = t * 0.6;
        double waist = size * 0.22;
        for (int k = 0; k < 4; k++) {
            double a = turn + k * Math.PI / 2;
            // A kite per point: centre, one side, the tip, the other side.
            double[][] corners = {
                    {0, 0},
                    {Math.cos(a - Math.PI / 4) * waist, Math.sin(a - Math.PI / 4) * waist},
                    {Math.cos(a) * size, Math.sin(a) * size},
                    {Math.cos(a + Math.PI / 4) * waist, Math.sin(a + Math.PI / 4) * waist}};
            for (double[] c : corners) {
                buf.method_22918(m,
                        (float) (x + right.x * c[0] + up.x * c[1]),
                        (float) (y + right.y * c[0] + up.y * c[1]),
                        (float) (z + right.z * c[0] + up.z * c[1])).method_39415(argb);
            }
        }
    }
}
