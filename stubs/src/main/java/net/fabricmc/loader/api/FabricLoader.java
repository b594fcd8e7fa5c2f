// Stand-in for Fabric Loader (FabricLoader): a plain working replacement.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private volatile Path configDir = Path.of("config");

    private FabricLoader() { }
    public static FabricLoader getInstance() { return INSTANCE; }

    /** The folder mods keep their configuration in. */
    public Path getConfigDir() { return configDir; }

    /** Stand-in only: where getConfigDir points (the host sets it at start). */
    public void useConfigDir(Path dir) { configDir = dir; }
}
