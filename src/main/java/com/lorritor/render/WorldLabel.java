package com.lorritor.render;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;

import org.joml.Matrix4f;

/** A two-line label in the world that faces the camera. */
public final class WorldLabel {
    /** Full brightness, so the label reads the same in the dark. */
    private static final int FULL_LIGHT = 0xF000F0;
    /** Size of the second line against the first. */
    private static final float SMALL = 0.8f;

    private WorldLabel() {}

    /**
     * Draws big over small, centred on (x, y, z): big in the accent colour,
     * small in smallColor, each over the background colour. With seeThrough
     * the label shows through blocks.
     */
    public static void draw(WorldRenderContext ctx, double x, double y, double z, class_2561 big, class_2561 small,
                            int accent, int smallColor, int background, float scale, boolean seeThrough) {
        class_327 font = class_310.method_1551().field_1772;
        class_243 cam = ctx.camera().method_19326();
        // The same as Esp3D.matrix(ctx) moved to the point, with the camera
        // subtracted in doubles first so far-out labels keep their place.
        float s = 0.025f * scale;
        Matrix4f m = new Matrix4f(ctx.matrices().method_23760().method_23761())
                .translate((float) (x - cam.field_1352), (float) (y - cam.field_1351), (float) (z - cam.field_1350))
                .rotate(ctx.camera().method_23767())
                .scale(s, -s, s);
        class_327.class_6415 layer = seeThrough ? class_327.class_6415.field_33994 : class_327.class_6415.field_33993;

        int h = font.field_2000;
        font.method_27522(big, -font.method_27525(big) / 2f, -h - 1f, accent, false, m,
                ctx.consumers(), layer, background, FULL_LIGHT);
        Matrix4f ms = new Matrix4f(m).scale(SMALL);
        font.method_27522(small, -font.method_27525(small) / 2f, 1f / SMALL, smallColor, false, ms,
                ctx.consumers(), layer, background, FULL_LIGHT);
    }
}
