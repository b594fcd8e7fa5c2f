package com.lorritor.modules.misc;

import com.lorritor.gui.Icons;
import com.lorritor.gui.Notifications;
import com.lorritor.modules.BlockListSetting;
import com.lorritor.modules.BooleanSetting;
import com.lorritor.modules.Module;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2636;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2826;
import net.minecraft.class_310;

/**
 * Watches the loaded chunks for a set of chosen blocks and announces them when they are found.
 * Spawners are named after the mob they hold.
 *
 * <p>It reads the chunks the game already has in memory. Chunks are queued ring by ring from the
 * player outwards and scanned within a small time budget per tick, sections without a matching
 * block are rejected with a palette check first, and a scanned chunk is not looked at again for
 * fifteen seconds.</p>
 */
public class BlockNotifierModule extends Module {
    public final BlockListSetting blocks;
    public final BooleanSetting chat;
    public final BooleanSetting distance;

    private final Set<class_2338> reported = new HashSet<>();
    private final Map<Long, Long> scannedAt = new HashMap<>();
    private final ArrayDeque<Long> queue = new ArrayDeque<>();

    private class_1937 lastWorld;
    private class_1923 queueCenter;
    private long refilledAt;

    private static final long BUDGET_NANOS = 1_500_000L; // cap on time spent here per tick
    private static final long RESCAN_MS = 15_000L;       // how soon a scanned chunk may be looked at again

    public BlockNotifierModule() {
        super("Block Notifier", "MISC", "Notifies you with the name and coordinates when a chosen block is found.");
        this.blocks = addSetting(new BlockListSetting("Blocks", "Blocks to be notified about."));
        this.chat = addSetting(new BooleanSetting("Also in chat", false));
        this.distance = addSetting(new BooleanSetting("Show distance", true));

        blocks.add(class_2246.field_10260, true, 0xFF62D38B);
        instance = this;
    }

    private static BlockNotifierModule instance;

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (instance != null && instance.isEnabled()) {
                instance.tick(client);
            }
        });
    }

    @Override
    protected void onEnable() {
        clear();
    }

    private void clear() {
        reported.clear();
        scannedAt.clear();
        queue.clear();
        queueCenter = null;
        refilledAt = 0;
    }

    private void tick(class_310 client) {
        if (client.field_1687 == null || client.field_1724 == null) {
            return;
        }
        // A new world means new chunks, so everything is forgotten and announced again.
        if (client.field_1687 != lastWorld) {
            clear();
            lastWorld = client.field_1687;
        }

        long now = System.currentTimeMillis();
        class_1923 center = client.field_1724.method_31476();
        boolean moved = queueCenter == null
                || Math.max(Math.abs(center.field_9181 - queueCenter.field_9181),
                        Math.abs(center.field_9180 - queueCenter.field_9180)) >= 2;

        // Once a second while standing still is enough to catch chunks that have only just loaded in.
        if (moved || (queue.isEmpty() && now - refilledAt > 1000)) {
            refilledAt = now;
            queueCenter = center;
            queue.clear();
            int radius = client.field_1690.method_38521();
            for (int ring = 0; ring <= radius; ring++) { // nearest ring first, so the player's surroundings get checked first
                for (int dx = -ring; dx <= ring; dx++) {
                    for (int dz = -ring; dz <= ring; dz++) {
                        if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) {
                            continue;
                        }
                        long key = class_1923.method_8331(center.field_9181 + dx, center.field_9180 + dz);
                        Long last = scannedAt.get(key);
                        if (last == null || now - last >= RESCAN_MS) {
                            queue.add(key);
                        }
                    }
                }
            }
        }

        if (queue.isEmpty()) {
            return;
        }
        long deadline = System.nanoTime() + BUDGET_NANOS;

        // Found grouped per kind, so several at once turn into one notification rather than a pile of them.
        LinkedHashMap<String, List<class_2338>> found = new LinkedHashMap<>();
        while (!queue.isEmpty() && System.nanoTime() < deadline) {
            long key = queue.poll();
            Long last = scannedAt.get(key);
            if (last != null && now - last < RESCAN_MS) {
                continue; // already covered since being queued up, so skip it
            }
            class_2818 chunk = client.field_1687.method_2935()
                    .method_12126(class_1923.method_8325(key), class_1923.method_8332(key), false);
            if (chunk == null) {
                scannedAt.remove(key); // forget it, so it gets looked at again once it loads
                continue;
            }
            scannedAt.put(key, now); // stamp it regardless of what was found, so it is not rechecked straight away
            scan(client.field_1687, chunk, found);
        }

        for (var entry : found.entrySet()) {
            announce(client, entry.getKey(), entry.getValue());
        }
    }

    private void scan(class_1937 world, class_2818 chunk, Map<String, List<class_2338>> found) {
        class_2826[] sections = chunk.method_12006();
        int bottomY = chunk.method_31607();
        int sx = chunk.method_12004().method_8326();
        int sz = chunk.method_12004().method_8328();

        for (int i = 0; i < sections.length; i++) {
            class_2826 section = sections[i];
            // Empty sections and sections without a matching block are rejected with a palette
            // check before any block is looked at individually.
            if (section == null || section.method_38292()
                    || !section.method_19523(state -> blocks.isActive(state.method_26204()))) {
                continue;
            }
            int sy = bottomY + (i << 4);
            for (int y = 0; y < 16; y++) {
                for (int z = 0; z < 16; z++) {
                    for (int x = 0; x < 16; x++) {
                        class_2680 state = section.method_12254(x, y, z);
                        if (!blocks.isActive(state.method_26204())) {
                            continue;
                        }
                        class_2338 pos = new class_2338(sx + x, sy + y, sz + z);
                        if (!reported.add(pos)) {
                            continue;
                        }
                        found.computeIfAbsent(nameOf(world, chunk, state.method_26204(), pos), k -> new ArrayList<>()).add(pos);
                    }
                }
            }
        }
    }

    /** Spawners are named after the mob they hold, so a pig spawner reads "Pig Spawner". */
    private static String nameOf(class_1937 world, class_2818 chunk, class_2248 block, class_2338 pos) {
        String name = block.method_9518().getString();
        if (block == class_2246.field_10260
                && chunk.method_8321(pos) instanceof class_2636 spawner) {
            // The spawner logic is asked which mob it holds; any failure falls back to the block name.
            try {
                class_1297 mob = spawner.method_11390().method_8283(world, pos);
                if (mob != null) {
                    return mob.method_5864().method_5897().getString() + " Spawner";
                }
            } catch (Throwable ignored) {
            }
        }
        return name;
    }

    private void announce(class_310 client, String name, List<class_2338> list) {
        class_2338 nearest = list.get(0);
        double best = Double.MAX_VALUE;
        for (class_2338 p : list) {
            double d = client.field_1724.method_5707(p.method_46558()); // squared; the root is only taken for display
            if (d < best) {
                best = d;
                nearest = p;
            }
        }

        int color = blocks.colorFor(client.field_1687.method_8320(nearest).method_26204()) | 0xFF000000;
        String coords = "X " + nearest.method_10263() + "   Y " + nearest.method_10264() + "   Z " + nearest.method_10260();
        if (distance.get()) {
            coords += "   ·   " + Math.round(Math.sqrt(best)) + "m";
        }

        String title = list.size() == 1 ? name + " found" : list.size() + "x " + name + " found";
        Notifications.push(title, coords, Icons.Type.CUBE, color, 7_000L);

        if (chat.get()) {
            client.field_1724.method_7353(class_2561.method_43470("§7[§fNexon§7] §f" + title + " §7at §b"
                    + nearest.method_10263() + ", " + nearest.method_10264() + ", " + nearest.method_10260()), false);
        }
    }
}
