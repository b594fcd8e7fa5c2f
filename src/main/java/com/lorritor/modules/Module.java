package com.lorritor.modules;

import java.util.ArrayList;
import java.util.List;

/**
 * A part of the client that can be turned on and off, with its settings. Turning it on or off calls
 * {@link #onEnable()} or {@link #onDisable()}; while on, {@link #onTick()} runs after every client
 * tick.
 */
public abstract class Module {
    private final String name;
    private final String category;
    private final String description;
    // Initialised here, so it exists before the subclass's field initialisers add to it.
    private final List<Setting> settings = new ArrayList<>();
    private boolean enabled;

    protected Module(String name, String category, String description) {
        this.name = name;
        this.category = category;
        this.description = description;
    }

    public <T extends Setting> T addSetting(T setting) {
        settings.add(setting);
        return setting;
    }

    public String getName() {
        return name;
    }

    public List<Setting> getSettings() {
        return settings;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        if (enabled) {
            onEnable();
        } else {
            onDisable();
        }
    }

    protected void onEnable() {
    }

    protected void onDisable() {
    }

    public void onTick() {
    }
}
