package com.lorritor.modules;

/** A number between min and max, moved in steps. */
public class SliderSetting extends Setting {
    private final float min, max, step;
    private final String suffix;
    private float value;

    public SliderSetting(String name, float min, float max, float value, float step) {
        this(name, null, min, max, value, step, "");
    }

    public SliderSetting(String name, float min, float max, float value, float step, String suffix) {
        this(name, null, min, max, value, step, suffix);
    }

    public SliderSetting(String name, String description, float min, float max, float value, float step) {
        this(name, description, min, max, value, step, "");
    }

    public SliderSetting(String name, String description, float min, float max, float value, float step, String suffix) {
        super(name, description);
        this.min = min;
        this.max = max;
        this.step = step;
        this.suffix = suffix;
        this.value = value;
    }

    public float getFloat() {
        return value;
    }

    public int getInt() {
        return Math.round(value);
    }

    @Override
    public String text() {
        return String.valueOf(value);
    }

    /** Read values are kept within min and max. */
    @Override
    public void parse(String text) {
        try {
            value = Math.max(min, Math.min(max, Float.parseFloat(text.trim())));
        } catch (NumberFormatException ignored) {
        }
    }
}
