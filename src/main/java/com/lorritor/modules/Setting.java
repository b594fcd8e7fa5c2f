package com.lorritor.modules;

import java.util.function.BooleanSupplier;

/**
 * One setting of a module: a name, an optional description and a value with a text form, which is
 * how it is kept in the config file.
 */
public abstract class Setting {
    private final String name;
    private final String description;
    /** When a menu would show this; kept for one, this build has none. */
    private BooleanSupplier visible = () -> true;

    protected Setting(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void visibleWhen(BooleanSupplier condition) {
        this.visible = condition;
    }

    /** The value as written to the config file, or null when there is nothing to keep. */
    public abstract String text();

    /** Takes the value from its text form; a text that can't be read leaves the value as it is. */
    public abstract void parse(String text);
}
