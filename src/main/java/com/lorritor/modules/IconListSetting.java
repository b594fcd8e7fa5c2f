package com.lorritor.modules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;

/** A list of toggles, each with a label, an item icon and a colour. The file keeps the enabled keys. */
public class IconListSetting extends Setting {
    private static final class Entry {
        final String label;
        final class_1792 icon;
        final int argb;
        boolean enabled;

        Entry(String label, class_1792 icon, boolean enabled, int argb) {
            this.label = label;
            this.icon = icon;
            this.enabled = enabled;
            this.argb = argb;
        }
    }

    private final Map<String, Entry> entries = new LinkedHashMap<>();

    public IconListSetting(String name, String description) {
        super(name, description);
    }

    public void add(String key, String label, class_1792 icon, boolean enabled, int argb) {
        entries.put(key, new Entry(label, icon, enabled, argb));
    }

    public boolean isEnabled(String key) {
        Entry e = entries.get(key);
        return e != null && e.enabled;
    }

    @Override
    public String text() {
        List<String> keys = new ArrayList<>();
        entries.forEach((key, e) -> {
            if (e.enabled) keys.add(key);
        });
        return String.join(", ", keys);
    }

    @Override
    public void parse(String text) {
        List<String> keys = Arrays.asList(text.trim().split("\\s*,\\s*"));
        entries.forEach((key, e) -> e.enabled = keys.contains(key));
    }
}
