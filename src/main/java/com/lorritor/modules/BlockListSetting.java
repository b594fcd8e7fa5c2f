package com.lorritor.modules;

import com.lorritor.schematic.Pathfinder;
import com.lorritor.schematic.Schematic;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2248;

/**
 * A list of blocks, each on or off with a colour. The config file keeps the ids of the active ones;
 * an id there that is not in the list yet is added, active, in white.
 */
public class BlockListSetting extends Setting {
    private record Entry(boolean active, int argb) {}

    private final Map<class_2248, Entry> blocks = new LinkedHashMap<>();

    public BlockListSetting(String name, String description) {
        super(name, description);
    }

    public void add(class_2248 block, boolean active, int argb) {
        blocks.put(block, new Entry(active, argb));
    }

    public boolean isActive(class_2248 block) {
        Entry e = blocks.get(block);
        return e != null && e.active();
    }

    public int colorFor(class_2248 block) {
        Entry e = blocks.get(block);
        return e == null ? 0xFFFFFFFF : e.argb();
    }

    @Override
    public String text() {
        List<String> ids = new ArrayList<>();
        blocks.forEach((block, e) -> {
            if (e.active()) ids.add(Pathfinder.id(block));
        });
        return String.join(", ", ids);
    }

    @Override
    public void parse(String text) {
        List<class_2248> wanted = new ArrayList<>();
        for (String id : text.split("[,\\s]+")) {
            if (id.isEmpty()) continue;
            class_2248 block = Schematic.block(id.contains(":") ? id : "minecraft:" + id);
            if (block != null) wanted.add(block);
        }
        blocks.replaceAll((block, e) -> new Entry(wanted.contains(block), e.argb()));
        for (class_2248 block : wanted) blocks.putIfAbsent(block, new Entry(true, 0xFFFFFFFF));
    }
}
