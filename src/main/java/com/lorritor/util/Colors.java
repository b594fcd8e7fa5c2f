package com.lorritor.util;

/** ARGB colour arithmetic. */
public final class Colors {
    private Colors() {
    }

    /** The same colour with alpha 0..1. */
    public static int withAlpha(int argb, float alpha) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return a << 24 | (argb & 0xFFFFFF);
    }

    /** Each colour channel moved that share of the way to 255; alpha kept. */
    public static int lighten(int argb, float share) {
        int out = argb & 0xFF000000;
        for (int shift = 0; shift <= 16; shift += 8) {
            int c = argb >> shift & 0xFF;
            out |= Math.round(c + (255 - c) * share) << shift;
        }
        return out;
    }
}
