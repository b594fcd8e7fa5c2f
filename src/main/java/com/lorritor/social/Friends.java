package com.lorritor.social;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;

/** Friends are the names in friends.txt in the config folder, one a line, matched ignoring case. */
public final class Friends {
    private static final Set<String> NAMES = new HashSet<>();

    private Friends() {
    }

    /** Reads friends.txt; without one there are no friends. */
    public static void load() {
        NAMES.clear();
        try {
            for (String line : Files.readAllLines(FabricLoader.getInstance().getConfigDir().resolve("friends.txt"), StandardCharsets.UTF_8)) {
                if (!line.isBlank()) NAMES.add(line.trim().toLowerCase(Locale.ROOT));
            }
        } catch (IOException missing) {
        }
    }

    public static boolean isFriend(class_1657 player) {
        return NAMES.contains(nameOf(player).toLowerCase(Locale.ROOT));
    }

    public static String nameOf(class_1657 player) {
        return player.method_5477().getString();
    }
}
