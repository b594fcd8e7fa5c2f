package com.lorritor.gui;

public final class Icons {
    private Icons() {
    }

    /** The glyph a notification shows before its title. */
    public enum Type {
        CUBE("\u25A3"),
        USER("\u263A"),
        MAP_PIN("\u2691");

        public final String glyph;

        Type(String glyph) {
            this.glyph = glyph;
        }
    }
}
