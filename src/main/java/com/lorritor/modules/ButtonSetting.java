package com.lorritor.modules;

/**
 * A button: {@link #press()} asks for the action, as a menu's click does, and the module runs it
 * with {@link #poll()} on its own tick.
 */
public class ButtonSetting extends Setting {
    private final Runnable action;
    private boolean pressed;

    public ButtonSetting(String name, String description, Runnable action) {
        super(name, description);
        this.action = action;
    }

    public void press() {
        pressed = true;
    }

    /** Runs the action once if the button was pressed since the last poll. */
    public void poll() {
        if (pressed) {
            pressed = false;
            action.run();
        }
    }

    /** A button has nothing to keep. */
    @Override
    public String text() {
        return null;
    }

    @Override
    public void parse(String text) {
    }
}
