package com.lorritor.modules;

public class BooleanSetting extends Setting {
    private boolean value;

    public BooleanSetting(String name, boolean value) {
        this(name, null, value);
    }

    public BooleanSetting(String name, String description, boolean value) {
        super(name, description);
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    @Override
    public String text() {
        return String.valueOf(value);
    }

    @Override
    public void parse(String text) {
        value = Boolean.parseBoolean(text.trim());
    }
}
