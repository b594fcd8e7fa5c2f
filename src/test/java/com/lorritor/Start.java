package com.lorritor;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.Host;

/** Starts the stand-in client with the given lines in modules.properties, as a user would set them. */
public final class Start {
    private Start() {
    }

    public static Host with(Path configDir, String... lines) {
        try {
            Files.write(configDir.resolve("modules.properties"), java.util.List.of(lines));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Host.start(configDir, "chest", "bell", "oak_planks", "stone", "grass_block");
    }

    /** The chat lines with the mod's "[...] " tag in front taken off. */
    public static java.util.List<String> chat(Host host) {
        return host.chat().stream().map(line -> line.replaceFirst("^\\[[^]]*] ", "")).toList();
    }
}
