package com.lorritor.render;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_4588;

import org.joml.Matrix4f;

/**
 * The matrix and buffers for drawing in the world. With {@link #matrix} world
 * coordinates go straight to {@code vertex}.
 */
public final class Esp3D {
    private static final class_1921 QUADS = class_1921.method_24048("lorritor_quads");
    private static final class_1921 LINES = class_1921.method_23594();
    private static final class_1921 GLOW = class_1921.method_24048("lorritor_glow");
    private static final class_1921 SOFT = class_1921.method_24048("lorritor_soft");

    private Esp3D() {}

    /** The context's position matrix, moved so the camera sits at the origin. */
    public static Matrix4f matrix(WorldRenderContext ctx) {
        class_243 cam = ctx.camera().method_19326();
        return new Matrix4f(ctx.matrices().method_23760().method_23761())
                .translate((float) -cam.field_1352, (float) -cam.field_1351, (float) -cam.field_1350);
    }

    /** Filled quads. */
    public static class_4588 quads(WorldRenderContext ctx) {
        return ctx.consumers().getBuffer(QUADS);
    }

    /** Lines, two vertices each, with a width. */
    public static class_4588 lines(WorldRenderContext ctx) {
        return ctx.consumers().getBuffer(LINES);
    }

    /** Quads that add their light to what is behind them. */
    public static class_4588 glow(WorldRenderContext ctx) {
        return ctx.consumers().getBuffer(GLOW);
    }

    /** Soft translucent quads. */
    public static class_4588 soft(WorldRenderContext ctx) {
        return ctx.consumers().getBuffer(SOFT);
    }
}
