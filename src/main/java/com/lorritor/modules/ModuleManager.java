package com.lorritor.modules;

import com.lorritor.modules.misc.ActivitySensorShaftModule;
import com.lorritor.modules.misc.BlockNotifierModule;
import com.lorritor.modules.misc.FakePayModule;
import com.lorritor.modules.misc.FakeScoreboardModule;
import com.lorritor.modules.misc.KeyCommandModule;
import com.lorritor.modules.misc.PerfectCoordsFinderModule;
import com.lorritor.modules.misc.PlayerDetectorModule;
import com.lorritor.modules.misc.SusChunkFinderModule;
import com.lorritor.modules.misc.SusChunkFinderModuleWrapper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Every module of this build. Their on/off state and settings are read from
 * {@code modules.properties} in the config folder at start, one {@code <module>.<key>=<value>} a line
 * (the key {@code enabled} turns a module on); a missing file or key keeps the default.
 */
public class ModuleManager {
    private final List<Module> modules = new ArrayList<>();

    public ModuleManager() {
        modules.add(new BlockNotifierModule());
        modules.add(new FakePayModule());
        modules.add(new FakeScoreboardModule());
        modules.add(new PerfectCoordsFinderModule());
        modules.add(new PlayerDetectorModule());
        modules.add(new SusChunkFinderModuleWrapper());
        modules.add(new SusChunkFinderModule());
        modules.add(new ActivitySensorShaftModule());
        modules.add(new KeyCommandModule("Spawn", "Sends /spawn when its key is pressed.", "spawn"));
        load();
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            for (Module m : modules) {
                if (m.isEnabled()) m.onTick();
            }
        });
    }

    public List<Module> getModules() {
        return modules;
    }

    public Module get(String name) {
        for (Module m : modules) {
            if (m.getName().equals(name)) return m;
        }
        return null;
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("modules.properties");
    }

    private void load() {
        Map<String, String> values = new HashMap<>();
        try {
            // Split at the first '=' by hand: module and setting names hold spaces.
            for (String line : Files.readAllLines(file(), StandardCharsets.UTF_8)) {
                int eq = line.indexOf('=');
                if (eq > 0 && !line.trim().startsWith("#")) {
                    values.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        } catch (IOException missing) {
            return; // no file yet: the defaults stand
        }
        for (Module m : modules) {
            for (Setting s : m.getSettings()) {
                String v = values.get(m.getName() + "." + s.getName());
                if (v != null) s.parse(v);
            }
            // Settings first, so a module turned on here starts with them.
            String on = values.get(m.getName() + ".enabled");
            if (on != null) m.setEnabled(Boolean.parseBoolean(on));
        }
    }

    /** Writes every module's state and settings to the config file. */
    public void save() {
        StringBuilder out = new StringBuilder();
        for (Module m : modules) {
            out.append(m.getName()).append(".enabled=").append(m.isEnabled()).append('\n');
            for (Setting s : m.getSettings()) {
                String v = s.text();
                if (v != null) out.append(m.getName()).append('.').append(s.getName()).append('=').append(v).append('\n');
            }
        }
        try {
            Files.createDirectories(file().getParent());
            Files.writeString(file(), out, StandardCharsets.UTF_8);
        } catch (IOException e) {
            System.err.println("[LorriTor] Could not save " + file() + ": " + e);
        }
    }
}
