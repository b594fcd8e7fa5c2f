package com.lorritor.modules;

/** One of a fixed list of modes. */
public class ModeSetting extends Setting {
    private final String[] modes;
    private String value;

    public ModeSetting(String name, String[] modes, String value) {
        this(name, null, modes, value);
    }

    public ModeSetting(String name, String description, String[] modes, String value) {
        super(name, description);
        this.modes = modes;
        this.value = value;
    }

    public String get() {
        return value;
    }

    public boolean is(String mode) {
        return value.equals(mode);
    }

    @Override
    public String text() {
        return value;
    }

    /** Only one of the modes is taken, matched ignoring case. */
    @Override
    public void parse(String text) {
        for (String mode : modes) {
            if (mode.equalsIgnoreCase(text.trim())) {
                value = mode;
            }
        }
    }
}
