package com.lorritor.modules;

public class StringSetting extends Setting {
    private String value;

    public StringSetting(String name, String value) {
        this(name, null, value);
    }

    public StringSetting(String name, String description, String value) {
        super(name, description);
        this.value = value;
    }

    public String get() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String text() {
        return value;
    }

    @Override
    public void parse(String text) {
        value = text;
    }
}
