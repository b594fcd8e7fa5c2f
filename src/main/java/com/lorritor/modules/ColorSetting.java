package com.lorritor.modules;

/** An ARGB colour, kept as hex. */
public class ColorSetting extends Setting {
    private int argb;

    public ColorSetting(String name, int argb) {
        super(name, null);
        this.argb = argb;
    }

    public int get() {
        return argb;
    }

    @Override
    public String text() {
        return String.format("#%08X", argb);
    }

    @Override
    public void parse(String text) {
        try {
            argb = (int) Long.parseLong(text.trim().replaceFirst("^#", ""), 16);
        } catch (NumberFormatException ignored) {
        }
    }
}
