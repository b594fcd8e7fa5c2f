package com.lorritor.modules.misc;

import com.lorritor.modules.BooleanSetting;
import com.lorritor.modules.Module;

/**
 * Runs the Chunk Finder's scan without its drawing, for the modules that read
 * its results. Can also look for geodes whose amethyst was mined out.
 */
public class SusChunkFinderModule extends Module {
    public final BooleanSetting mined = addSetting(new BooleanSetting("Mined geodes",
            "Also flags chunks where the budding amethyst has been picked bare.", false));

    private static SusChunkFinderModule instance;

    public SusChunkFinderModule() {
        super("Sus Chunk Finder", "RENDER", "Keeps the chunk scan running; can also flag mined-out geodes.");
        instance = this;
    }

    public static boolean active() {
        return instance != null && instance.isEnabled();
    }

    /** On, and mined geodes are wanted. */
    public static boolean wantsMined() {
        return active() && instance.mined.get();
    }

    @Override
    protected void onDisable() {
        SusChunkFinderModuleWrapper.releaseScan();
    }
}
