package com.lorritor.modules;

/** A key, by its key code; -1 is unbound. */
public class KeybindSetting extends Setting {
    private int keyCode;

    public KeybindSetting(String name, String description, int keyCode) {
        super(name, description);
        this.keyCode = keyCode;
    }

    public int getValue() {
        return keyCode;
    }

    @Override
    public String text() {
        return String.valueOf(keyCode);
    }

    @Override
    public void parse(String text) {
        try {
            keyCode = Integer.parseInt(text.trim());
        } catch (NumberFormatException ignored) {
        }
    }
}
