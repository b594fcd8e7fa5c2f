package com.lorritor.modules.misc;

import com.lorritor.gui.Ui;
import com.lorritor.modules.BooleanSetting;
import com.lorritor.modules.ColorSetting;
import com.lorritor.modules.IconListSetting;
import com.lorritor.modules.ModeSetting;
import com.lorritor.modules.Module;
import com.lorritor.modules.SliderSetting;
import com.lorritor.render.ChunkPaint;
import com.lorritor.render.Esp3D;
import com.lorritor.render.EspBoxRenderer;
import com.lorritor.render.Glow;
import com.lorritor.render.WorldLabel;
import com.lorritor.schematic.Pathfinder;
import com.lorritor.schematic.Schematic;
import com.lorritor.util.Colors;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_11285;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2818;
import net.minecraft.class_2826;
import net.minecraft.class_2902;
import net.minecraft.class_310;
import net.minecraft.class_3481;
import net.minecraft.class_4588;
import net.minecraft.class_638;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Flags chunks showing signs of time passing: grown amethyst, ripe crops,
 * tall plants, long dripstone and hanging vines. Vertical run-length is
 * measured outward from each candidate block so cost scales with signals,
 * not volume.
 *
 * Also estimates the base centre and can draw a tracer towards it.
 */
public class SusChunkFinderModuleWrapper extends Module {

    /** Block signals the scanner knows, with their toggle key, label,
     *  score weight and colour. */
    private enum Signal {
        GEODE("geode", "Grown amethyst (geodes)", 1.0, 0xFFB57BFF),
        COCOA("cocoa", "Ripe cocoa beans", 0.5, 0xFFC97A3D),
        KELP("kelp", "Tall kelp", 1.0, 0xFF3FC46B),
        DRIPSTONE("dripstone", "Long dripstone", 1.0, 0xFFC9A27E),
        VINES("vines", "Long hanging vines", 0.5, 0xFF4E9A3A),
        BAMBOO("bamboo", "Tall bamboo", 0.5, 0xFF9BD45A),
        SUGAR_CANE("sugarcane", "Full-height sugar cane", 0.25, 0xFFA8E07A),
        CACTUS("cactus", "Full-height cactus", 0.25, 0xFF2F8F3A),
        BERRIES("berries", "Ripe sweet berries", 0.25, 0xFFE0405A);

        final String key;
        final String label;
        final double weight;
        final int color;

        Signal(String key, String label, double weight, int color) {
            this.key = key;
            this.label = label;
            this.weight = weight;
            this.color = color;
        }
    }

    private record Hit(class_2338 pos, Signal signal) {}

    private record ChunkResult(long key, List<Hit> hits, List<class_2338> geode, double score, long scannedAt) {}

    private record Zone(Set<Long> chunks, double x, double y, double z, double score, int hits, String sig) {}

    private record Cluster(List<Zone> zones, Set<Long> chunks, double x, double y, double z, double score, String sig) {}

    /** Centre of one group of amethyst cells and how many cells it has. */
    public record GeodeEstimate(double x, double y, double z, int cells) {}

    private static SusChunkFinderModuleWrapper instance;

    public static boolean scanning() {
        SusChunkFinderModuleWrapper m = instance;
        return m != null && (m.isEnabled() || SusChunkFinderModule.active()
                || ActivitySensorShaftModule.active());
    }

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            SusChunkFinderModuleWrapper m = instance;
            if (scanning()) m.tickScan(client);
        });
        WorldRenderEvents.AFTER_ENTITIES.register(ctx -> {
            SusChunkFinderModuleWrapper m = instance;
            if (m != null && m.isEnabled()) m.render(ctx);
        });
        ClientPlayConnectionEvents.JOIN.register((h, s, client) -> {
            String server = serverKey(client);
            if (!server.equals(joinedKey)) ServerLightCache.clear();
            joinedKey = server;
        });
    }

    @Override
    protected void onDisable() {
        // Other modules still use the scan while they are on.
        if (!SusChunkFinderModule.active() && !ActivitySensorShaftModule.active()) {
            clear();
            worlds.clear();
            worldKey = null;
        }
    }

    /** Drops all scan state once nothing uses the scan any more. */
    static void releaseScan() {
        SusChunkFinderModuleWrapper m = instance;
        if (m != null && !m.isEnabled() && !SusChunkFinderModule.active() && !ActivitySensorShaftModule.active()) {
            m.clear();
            m.worlds.clear();
            m.worldKey = null;
        }
    }

    /** Chunks holding at least one geode cell. */
    public static Set<Long> geodeChunks() {
        SusChunkFinderModuleWrapper m = instance;
        if (m == null) return Set.of();
        Set<Long> out = new HashSet<>();
        for (ChunkResult r : m.results.values()) {
            if (!r.geode().isEmpty()) out.add(r.key());
        }
        return out;
    }

    /** Chunks with geode cells or a score at the given sensitivity; with
     *  minedClusters, also chunks where nearly all budding amethyst has
     *  no bud or cluster left on it. */
    public static Set<Long> flaggedFor(float sensitivity, boolean minedClusters) {
        SusChunkFinderModuleWrapper m = instance;
        if (m == null) return Set.of();
        double threshold = 11 - sensitivity;
        Set<Long> out = new HashSet<>();
        for (ChunkResult r : m.results.values()) {
            if (r.geode().isEmpty() && !(r.score() >= threshold)) {
                if (minedClusters) {
                    int[] b = m.budding.get(r.key());
                    if (b != null && b[0] >= 6 && b[1] >= b[0] * 0.95) out.add(r.key());
                }
                continue;
            }
            out.add(r.key());
        }
        return out;
    }

    // ---- settings ----

    /** What counts as a sign of a base: one toggle per signal. */
    public final IconListSetting signals = addSetting(new IconListSetting(
            "Signals", "What counts as a sign of a base."));
    public final SliderSetting sensitivity = addSetting(new SliderSetting("Sensitivity", 1f, 10f, 9f, 0.5f));
    public final SliderSetting radius = addSetting(new SliderSetting("Scan radius", 2f, 16f, 8f, 1f, " chunks"));
    public final SliderSetting mergeRadius = addSetting(new SliderSetting(
            "Merge distance", 0f, 4f, 2f, 1f, " chunks"));
    public final SliderSetting combineDistance = addSetting(new SliderSetting(
            "Combine distance", 0f, 16f, 8f, 1f, " chunks"));
    public final BooleanSetting highlightBlocks = addSetting(new BooleanSetting("Highlight blocks", true));
    public final ModeSetting blockStyle = addSetting(new ModeSetting("Block style", new String[]{"Box", "Outline", "Fill"}, "Box"));
    public final BooleanSetting chunkOverlay = addSetting(new BooleanSetting("Chunk overlay", true));
    public final ColorSetting chunkColor = addSetting(new ColorSetting("Chunk colour", Signal.GEODE.color));

    public final ModeSetting heightMode = addSetting(new ModeSetting(
            "Overlay height", new String[]{"Underground", "Flat", "Terrain", "Fixed Y"}, "Underground"));

    public final ModeSetting mergeAnim = addSetting(new ModeSetting(
            "Merge animation", new String[]{"Converge", "Expand", "Trace"}, "Converge"));
    public final SliderSetting fixedY = addSetting(new SliderSetting("Fixed Y", -64f, 320f, 64f, 1f));
    public final SliderSetting fillOpacity = addSetting(new SliderSetting("Fill opacity", 0f, 80f, 22f, 1f, "%"));
    public final BooleanSetting outline = addSetting(new BooleanSetting("Outline", true));
    public final SliderSetting outlineOpacity = addSetting(new SliderSetting("Outline opacity", 10f, 100f, 90f, 5f, "%"));

    public final BooleanSetting estimate = addSetting(new BooleanSetting("Base estimate", true));
    public final BooleanSetting tracers = addSetting(new BooleanSetting("Tracer to estimate", true));
    public final BooleanSetting chatAlerts = addSetting(new BooleanSetting("Notify on find", true));

    // ---- scan state ----

    private Map<Long, ChunkResult> results = new HashMap<>();
    /** One result map per server and dimension. */
    private final Map<String, Map<Long, ChunkResult>> worlds = new HashMap<>();
    private String worldKey;
    private static String joinedKey;
    private final Set<Long> forced = new HashSet<>();
    /** Chunks whose zones have finished growing in. */
    private final Set<Long> settled = new HashSet<>();
    /** Area boxes drawn last frame. */
    private final List<double[]> shownBoxes = new ArrayList<>();
    private long lastFrame;
    private final Deque<Long> queue = new ArrayDeque<>();
    private final Set<Long> alerted = new HashSet<>();
    /** When each zone first appeared, to animate it in. */
    private final Map<String, Long> zoneSeenAt = new HashMap<>();
    /** Ground height per column, cached per chunk so terrain mode does not
     *  resample every frame. */
    private final Map<Long, int[]> groundCache = new HashMap<>();
    private long groundRefreshAt;
    private long refilledAt;
    private Map<Long, ChunkResult> flagged = Map.of();
    private List<Zone> zones = List.of();
    private class_1923 queueCenter;
    private int tickCounter;
    private int light5Checked, hiddenFound, visibleClusters;
    private final Map<String, Integer> candidateStates = new HashMap<>();
    private String lastStatus = "";

    private static final long RESCAN_MS = 30_000L;
    private static final long SCAN_BUDGET_NANOS = 2_000_000L;
    /** Chebyshev distance in blocks under which amethyst cells join one geode. */
    private static final int GEODE_LINK = 5;
    private static final float POP_MS = 600f;
    /** Grow-in time of a zone that joins an already drawn cluster. */
    private static final float GROUP_MS = 2600f;
    /** Period of the scanning ring sweep. */
    private static final float SCAN_MS = 2400f;
    private static final int AREA_RADIUS = 1;
    private static final double ZONE_WALL = 1.5;
    private static final double AREA_WALL = 2.5;

    private static final class_11285[] QUAD_VB = new class_11285[1];
    private static final class_11285[] LINE_VB = new class_11285[1];

    private final Map<String, Long> formedAt = new HashMap<>();
    private static final double LIFT = 0.03;
    /** Budding amethyst per chunk: [budding blocks, budding blocks with no
     *  bud or cluster next to them]. */
    private final Map<Long, int[]> budding = new HashMap<>();
    private static class_2248 buddingBlock;

    private static boolean isBudding(class_2680 s) {
        if (buddingBlock == null) buddingBlock = Schematic.block("minecraft:budding_amethyst");
        return buddingBlock != null && s.method_26204() == buddingBlock;
    }

    private void countBudding(class_1937 world, class_2818 chunk) {
        class_2826[] sections = chunk.method_12006();
        int bottomY = chunk.method_31607();
        int startX = chunk.method_12004().method_8326();
        int startZ = chunk.method_12004().method_8328();
        int seen = 0, bare = 0;
        class_2338.class_2339 n = new class_2338.class_2339();
        for (int i = 0; i < sections.length; i++) {
            class_2826 section = sections[i];
            if (section == null || section.method_38292() || !section.method_19523(SusChunkFinderModuleWrapper::isBudding)) continue;
            int sectionY = bottomY + (i << 4);
            for (int y = 0; y < 16; y++)
                for (int z = 0; z < 16; z++)
                    for (int x = 0; x < 16; x++) {
                        if (!isBudding(section.method_12254(x, y, z))) continue;
                        seen++;
                        boolean bud = false;
                        for (class_2350 d : class_2350.values()) {
                            n.method_10103(startX + x + d.method_10148(), sectionY + y + d.method_10164(), startZ + z + d.method_10165());
                            String id = Pathfinder.id(world.method_8320(n).method_26204());
                            if (id.endsWith("amethyst_bud") || id.equals("amethyst_cluster")) {
                                bud = true;
                                break;
                            }
                        }
                        if (!bud) bare++;
                    }
        }
        long key = chunk.method_12004().method_8324();
        if (seen > 0) budding.put(key, new int[]{seen, bare});
        else budding.remove(key);
    }

    /** Centres of the current geode groups, rebuilt with the zones. */
    private volatile List<GeodeEstimate> geodeEstimates = List.of();

    /** Latest geode centre estimates. */
    public static List<GeodeEstimate> geodeEstimates() {
        SusChunkFinderModuleWrapper m = instance;
        return m == null ? List.of() : m.geodeEstimates;
    }

    /** Whether the amethyst signal is enabled. */
    public static boolean geodeSignalOn() {
        SusChunkFinderModuleWrapper m = instance;
        return m != null && m.on(Signal.GEODE);
    }

    /** The user's chunk colour, for the radar. */
    public static int radarColor() {
        SusChunkFinderModuleWrapper m = instance;
        return m == null ? 0xFFB46CFF : (m.chunkColor.get() | 0xFF000000);
    }

    /** x/z of every cluster drawn last frame; empty while disabled. */
    public static List<double[]> radarMarkers() {
        SusChunkFinderModuleWrapper m = instance;
        if (m == null || !m.isEnabled()) return List.of();
        List<double[]> out = new ArrayList<>();
        for (Cluster c : m.shownClusters) out.add(new double[]{c.x(), c.z()});
        return out;
    }

    /** The clusters drawn this frame, after the stability pass, so the
     *  radar agrees with the world. */
    private List<Cluster> shownClusters = List.of();

    public SusChunkFinderModuleWrapper() {
        super("Chunk Finder", "RENDER", "Flags chunks with fully grown amethyst and other signs of time passing, and estimates where the base is.");
        instance = this;

        signals.add(Signal.GEODE.key, Signal.GEODE.label, class_1802.field_27069, true, Signal.GEODE.color);
        signals.add(Signal.COCOA.key, Signal.COCOA.label, class_1802.field_8116, true, Signal.COCOA.color);
        signals.add(Signal.KELP.key, Signal.KELP.label, class_1802.field_17532, true, Signal.KELP.color);
        signals.add(Signal.DRIPSTONE.key, Signal.DRIPSTONE.label, class_1802.field_28042, true, Signal.DRIPSTONE.color);
        signals.add(Signal.VINES.key, Signal.VINES.label, class_1802.field_17523, false, Signal.VINES.color);
        signals.add(Signal.BAMBOO.key, Signal.BAMBOO.label, class_1802.field_8648, false, Signal.BAMBOO.color);
        signals.add(Signal.SUGAR_CANE.key, Signal.SUGAR_CANE.label, class_1802.field_17531, false, Signal.SUGAR_CANE.color);
        signals.add(Signal.CACTUS.key, Signal.CACTUS.label, class_1802.field_17520, false, Signal.CACTUS.color);
        signals.add(Signal.BERRIES.key, Signal.BERRIES.label, class_1802.field_16998, false, Signal.BERRIES.color);

        highlightBlocks.visibleWhen(() -> false);
        blockStyle.visibleWhen(() -> false);
        chunkOverlay.visibleWhen(() -> false);
        chunkColor.visibleWhen(() -> true);
        heightMode.visibleWhen(() -> true);
        fixedY.visibleWhen(() -> heightMode.is("Fixed Y"));
        fillOpacity.visibleWhen(() -> true);
        outline.visibleWhen(() -> true);
        outlineOpacity.visibleWhen(() -> outline.get());
        tracers.visibleWhen(estimate::get);
    }

    // ---- scanning ----

    private static String serverKey(class_310 client) {
        return client.method_1558() != null
                ? client.method_1558().field_3761 : "singleplayer";
    }

    private void clear() {
        results = new HashMap<>();
        queue.clear();
        forced.clear();
        zoneSeenAt.clear();
        groundCache.clear();
        shownBoxes.clear();
        flagged = Map.of();
        zones = List.of();
        geodeEstimates = List.of();
        queueCenter = null;
    }

    private void tickScan(class_310 client) {
        class_638 world = client.field_1687;
        if (world == null || client.field_1724 == null) return;

        // One result map per dimension and server, so coming back to the
        // other one needs no rescan.
        String dimKey = serverKey(client) + "|" + world.method_27983();
        if (!dimKey.equals(worldKey)) {
            clear();
            worldKey = dimKey;
            results = worlds.computeIfAbsent(dimKey, k -> new HashMap<>());
        }

        class_1923 here = client.field_1724.method_31476();
        int r = radius.getInt();
        // Refill after moving two chunks, or at most once a second when
        // the queue has run dry.
        boolean moved = queueCenter == null
                || Math.max(Math.abs(here.field_9181 - queueCenter.field_9181), Math.abs(here.field_9180 - queueCenter.field_9180)) >= 2;
        long nowRefill = System.currentTimeMillis();
        if (moved || (queue.isEmpty() && nowRefill - refilledAt > 1000L)) {
            refilledAt = nowRefill;
            refillQueue(here, r);
        }

        // Chunks reported as changed go to the head of the queue, limited
        // to the scan radius.
        ServerLightCache.drainDirty(chunk -> {
            if (Math.max(Math.abs(class_1923.method_8325(chunk) - here.field_9181),
                    Math.abs(class_1923.method_8332(chunk) - here.field_9180)) > r) return;
            forced.add(chunk);
            queue.addFirst(chunk);
        });

        long now = System.currentTimeMillis();
        long deadline = System.nanoTime() + SCAN_BUDGET_NANOS;
        while (!queue.isEmpty() && System.nanoTime() < deadline) {
            long key = queue.poll();
            ChunkResult old = results.get(key);
            if (old != null && now - old.scannedAt() < RESCAN_MS && !forced.contains(key)) continue;

            class_2818 chunk = world.method_8398().method_12126(class_1923.method_8325(key), class_1923.method_8332(key), false);
            if (chunk == null) continue;
            forced.remove(key);

            results.put(key, keepFound(old, scanChunk(world, chunk, now)));
            // Budding amethyst is only counted when mined geodes are wanted.
            if (SusChunkFinderModule.wantsMined()) countBudding(world, chunk);
        }

        if (++tickCounter % 10 == 0) {
            results.keySet().removeIf(key -> {
                int dx = class_1923.method_8325(key) - here.field_9181;
                int dz = class_1923.method_8332(key) - here.field_9180;
                return Math.max(Math.abs(dx), Math.abs(dz)) > r + 2;
            });
            rebuildZones(client);
        }

        // Every 200 ticks: prune the light cache and log stats when they change.
        if (tickCounter % 200 == 0) {
            ServerLightCache.prune(here, 64);
            String status = ServerLightCache.stats()
                    + ", light-5 cells checked " + light5Checked
                    + ", hidden clusters " + hiddenFound
                    + ", visible clusters " + visibleClusters
                    + ", flagged chunks " + flagged.size()
                    + ", blocks at candidates touching amethyst " + candidateStates;
            if (!status.equals(lastStatus)) {
                System.out.println("[Nexon Client] Sus chunk finder: " + status);
            }
            lastStatus = status;
        }
    }

    /**
     * Keeps geode cells and hits from earlier scans of a chunk: they are
     * unioned with the fresh ones (capped at 600 each), and the higher of
     * the two scores is kept.
     */
    private static ChunkResult keepFound(ChunkResult old, ChunkResult fresh) {
        if (old == null || (old.geode().isEmpty() && old.hits().isEmpty())) return fresh;
        LinkedHashSet<class_2338> geode = new LinkedHashSet<>(fresh.geode());
        geode.addAll(old.geode());
        Map<class_2338, Hit> hits = new LinkedHashMap<>();
        for (Hit h : fresh.hits()) hits.put(h.pos(), h);
        for (Hit h : old.hits()) hits.putIfAbsent(h.pos(), h);
        List<class_2338> g = new ArrayList<>(geode);
        List<Hit> hl = new ArrayList<>(hits.values());
        return new ChunkResult(fresh.key(),
                hl.size() > 600 ? hl.subList(0, 600) : hl,
                g.size() > 600 ? g.subList(0, 600) : g,
                Math.max(old.score(), fresh.score()), fresh.scannedAt());
    }

    /** Nearest-first scan order, rebuilt when you move between chunks. */
    private void refillQueue(class_1923 center, int r) {
        queueCenter = center;
        queue.clear();
        List<Long> keys = new ArrayList<>();
        for (int cx = center.field_9181 - r; cx <= center.field_9181 + r; cx++) {
            for (int cz = center.field_9180 - r; cz <= center.field_9180 + r; cz++) {
                keys.add(class_1923.method_8331(cx, cz));
            }
        }
        keys.sort(Comparator.comparingLong(key -> {
            long dx = class_1923.method_8325(key) - center.field_9181;
            long dz = class_1923.method_8332(key) - center.field_9180;
            return dx * dx + dz * dz;
        }));
        queue.addAll(keys);
    }

    private boolean on(Signal s) {
        return signals.isEnabled(s.key);
    }

    private static boolean isCandidate(class_2680 state) {
        class_2248 b = state.method_26204();
        return b == class_2246.field_27161 || b == class_2246.field_10302
                || b == class_2246.field_9993 || b == class_2246.field_10463
                || b == class_2246.field_28048 || b == class_2246.field_10597
                || b == class_2246.field_10211 || b == class_2246.field_10424 || b == class_2246.field_10029
                || b == class_2246.field_16999;
    }

    private ChunkResult scanChunk(class_1937 world, class_2818 chunk, long now) {
        List<Hit> hits = new ArrayList<>();
        Set<class_2338> geode = new LinkedHashSet<>();

        class_2826[] sections = chunk.method_12006();
        int bottomY = chunk.method_31607();
        int startX = chunk.method_12004().method_8326();
        int startZ = chunk.method_12004().method_8328();
        for (int i = 0; i < sections.length; i++) {
            class_2826 section = sections[i];
            // Sections that are empty or hold no candidate block are skipped.
            if (section == null || section.method_38292()
                    || !section.method_19523(SusChunkFinderModuleWrapper::isCandidate)) continue;
            int sectionY = bottomY + (i << 4);
            for (int y = 0; y < 16; y++) {
                for (int z = 0; z < 16; z++) {
                    for (int x = 0; x < 16; x++) {
                        class_2680 state = section.method_12254(x, y, z);
                        if (!isCandidate(state)) continue;
                        class_2338 pos = new class_2338(startX + x, sectionY + y, startZ + z);
                        // Amethyst clusters are geode cells, not hits.
                        if (state.method_26204() == class_2246.field_27161) {
                            if (geode.add(pos)) visibleClusters++;
                            continue;
                        }
                        Signal s = classify(world, state, pos);
                        if (s != null && on(s)) hits.add(new Hit(pos, s));
                    }
                }
            }
        }

        if (on(Signal.GEODE)) {
            findHiddenClusters(world, chunk.method_12004(), geode);
        } else {
            // With the amethyst signal off, no geode cells are kept.
            geode.clear();
        }

        double score = 0.0;
        Map<Signal, Integer> counts = new HashMap<>();
        for (Hit h : hits) counts.merge(h.signal(), 1, Integer::sum);
        for (Map.Entry<Signal, Integer> e : counts.entrySet()) {
            score += e.getKey().weight * Math.min(e.getValue(), 16);
        }
        return new ChunkResult(chunk.method_12004().method_8324(), List.copyOf(hits), List.copyOf(geode), score, now);
    }

    /**
     * Finds geode cells among the positions ServerLightCache reports at
     * block light 5 in this chunk: air or cluster blocks touching amethyst.
     * Also counts the block types seen there for the status log.
     */
    private void findHiddenClusters(class_1937 world, class_1923 cp, Set<class_2338> out) {
        class_2338.class_2339 n = new class_2338.class_2339();
        for (class_2338 pos : ServerLightCache.light5Positions(cp.field_9181, cp.field_9180)) {
            light5Checked++;
            class_2680 state = world.method_8320(pos);
            boolean open = state.method_26215() || state.method_27852(class_2246.field_27161);
            if (!open && candidateStates.size() < 40 && touchesAmethyst(world, pos, n)) {
                candidateStates.merge(state.method_26204().toString(), 1, Integer::sum);
            }
            if (open && touchesAmethyst(world, pos, n)) {
                candidateStates.merge(state.method_26204().toString(), 1, Integer::sum);
                if (out.add(pos)) hiddenFound++;
            }
        }
    }

    private static boolean touchesAmethyst(class_1937 world, class_2338 pos, class_2338.class_2339 n) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dy == 0 && dz == 0) continue;
                    n.method_10103(pos.method_10263() + dx, pos.method_10264() + dy, pos.method_10260() + dz);
                    if (isAmethystWall(world.method_8320(n))) return true;
                }
            }
        }
        return false;
    }

    private static boolean isAmethystWall(class_2680 s) {
        return s.method_27852(class_2246.field_27159) || s.method_27852(class_2246.field_27160);
    }

    private Signal classify(class_1937 world, class_2680 state, class_2338 pos) {
        class_2248 b = state.method_26204();
        if (b == class_2246.field_10302) {
            return state.method_28498(class_2741.field_12556) && state.method_11654(class_2741.field_12556) == 2 ? Signal.COCOA : null;
        }
        if (b == class_2246.field_16999) {
            return state.method_28498(class_2741.field_12497) && state.method_11654(class_2741.field_12497) == 3 ? Signal.BERRIES : null;
        }
        if (b == class_2246.field_9993 || b == class_2246.field_10463) {
            // Count only from the bottom of each kelp column.
            if (isAny(world.method_8320(pos.method_10074()), class_2246.field_9993, class_2246.field_10463)) return null;
            return column(world, pos, 1, class_2246.field_9993, class_2246.field_10463) >= 14 ? Signal.KELP : null;
        }
        if (b == class_2246.field_10211) {
            if (world.method_8320(pos.method_10074()).method_27852(class_2246.field_10211)) return null;
            return column(world, pos, 1, class_2246.field_10211) >= 12 ? Signal.BAMBOO : null;
        }
        if (b == class_2246.field_10424) {
            if (world.method_8320(pos.method_10074()).method_27852(class_2246.field_10424)) return null;
            return column(world, pos, 1, class_2246.field_10424) >= 3 ? Signal.SUGAR_CANE : null;
        }
        if (b == class_2246.field_10029) {
            if (world.method_8320(pos.method_10074()).method_27852(class_2246.field_10029)) return null;
            return column(world, pos, 1, class_2246.field_10029) >= 3 ? Signal.CACTUS : null;
        }
        if (b == class_2246.field_10597) {
            // Top vine of each run, measured downward.
            if (world.method_8320(pos.method_10084()).method_27852(class_2246.field_10597)) return null;
            return column(world, pos, -1, class_2246.field_10597) >= 8 ? Signal.VINES : null;
        }
        if (b == class_2246.field_28048) {
            // Top of each stack, measured downward.
            class_2680 above = world.method_8320(pos.method_10084());
            if (above.method_27852(class_2246.field_28048)) return null;
            return column(world, pos, -1, class_2246.field_28048) >= 5 ? Signal.DRIPSTONE : null;
        }
        return null;
    }

    private static boolean isAny(class_2680 state, class_2248... blocks) {
        for (class_2248 b : blocks) if (state.method_27852(b)) return true;
        return false;
    }

    /** Length of an unbroken run of allowed blocks, stepping in dir. */
    private static int column(class_1937 world, class_2338 start, int dir, class_2248... allowed) {
        class_2338.class_2339 p = start.method_25503();
        int len = 1;
        for (int i = 0; i < 48; i++) {
            p.method_10100(0, dir, 0);
            if (!isAny(world.method_8320(p), allowed)) break;
            len++;
        }
        return len;
    }

    // ---- merging ----

    /** Groups grown cells whose chebyshev distance is within GEODE_LINK. */
    private List<List<class_2338>> geodes() {
        List<class_2338> cells = new ArrayList<>();
        for (ChunkResult r : results.values()) cells.addAll(r.geode());
        int n = cells.size();
        int[] parent = new int[n];
        for (int i = 0; i < n; i++) parent[i] = i;
        for (int i = 0; i < n; i++) {
            class_2338 a = cells.get(i);
            for (int j = i + 1; j < n; j++) {
                class_2338 b = cells.get(j);
                int d = Math.max(Math.abs(a.method_10263() - b.method_10263()),
                        Math.max(Math.abs(a.method_10264() - b.method_10264()), Math.abs(a.method_10260() - b.method_10260())));
                if (d <= GEODE_LINK) parent[find(parent, i)] = find(parent, j);
            }
        }
        Map<Integer, List<class_2338>> groups = new HashMap<>();
        for (int i = 0; i < n; i++) {
            groups.computeIfAbsent(find(parent, i), k -> new ArrayList<>()).add(cells.get(i));
        }
        return new ArrayList<>(groups.values());
    }

    private static int find(int[] parent, int i) {
        while (parent[i] != i) { parent[i] = parent[parent[i]]; i = parent[i]; }
        return i;
    }

    private void rebuildZones(class_310 client) {
        double threshold = 11 - sensitivity.getFloat();
        Map<Long, List<Hit>> geodeHits = new HashMap<>();
        Map<Long, Double> geodeScore = new HashMap<>();
        List<List<class_2338>> groups = on(Signal.GEODE) ? geodes() : List.of();
        List<GeodeEstimate> estimates = new ArrayList<>();
        for (List<class_2338> geode : groups) {
            double sx = 0, sy = 0, sz = 0;
            for (class_2338 c : geode) { sx += c.method_10263() + 0.5; sy += c.method_10264() + 0.5; sz += c.method_10260() + 0.5; }
            estimates.add(new GeodeEstimate(sx / geode.size(), sy / geode.size(), sz / geode.size(), geode.size()));
        }
        geodeEstimates = List.copyOf(estimates);

        for (List<class_2338> geode : groups) {
            double s = Signal.GEODE.weight * Math.min(geode.size(), 16);
            for (class_2338 c : geode) {
                long k = class_1923.method_8331(c.method_10263() >> 4, c.method_10260() >> 4);
                geodeHits.computeIfAbsent(k, x -> new ArrayList<>()).add(new Hit(c, Signal.GEODE));
                geodeScore.merge(k, s, Math::max);
            }
        }

        // A chunk is flagged when its score reaches the threshold or it
        // holds geode cells.
        Map<Long, ChunkResult> flagged = new HashMap<>();
        for (ChunkResult r : results.values()) {
            double score = r.score() + geodeScore.getOrDefault(r.key(), 0.0);
            List<Hit> extra = geodeHits.get(r.key());
            if (score < threshold && extra == null) continue;
            List<Hit> hits = r.hits();
            if (extra != null) { hits = new ArrayList<>(hits); hits.addAll(extra); }
            flagged.put(r.key(), new ChunkResult(r.key(), hits, r.geode(), score, r.scannedAt()));
        }
        this.flagged = flagged;

        // Every ten seconds, cached ground heights of loaded chunks are
        // dropped so they get resampled. The 4096 bound guards against a
        // cache that never shrinks.
        class_638 world = client.field_1687;
        long nowMs = System.currentTimeMillis();
        if (world == null || groundCache.size() > 4096) groundCache.clear();
        else if (nowMs - groundRefreshAt > 10_000) {
            groundRefreshAt = nowMs;
            groundCache.keySet().removeIf(k ->
                    world.method_8398().method_12126(class_1923.method_8325(k), class_1923.method_8332(k), false) != null);
        }

        int merge = mergeRadius.getInt();
        List<Zone> built = new ArrayList<>();
        Set<Long> seen = new HashSet<>();
        for (long start : flagged.keySet()) {
            if (!seen.add(start)) continue;
            Set<Long> group = new HashSet<>();
            Deque<Long> todo = new ArrayDeque<>();
            todo.add(start);
            while (!todo.isEmpty()) {
                long k = todo.poll();
                group.add(k);
                int cx = class_1923.method_8325(k), cz = class_1923.method_8332(k);
                // Square neighbourhood (Chebyshev distance), so corner-only
                // neighbours merge too.
                for (int dx = -merge; dx <= merge; dx++) {
                    for (int dz = -merge; dz <= merge; dz++) {
                        long n = class_1923.method_8331(cx + dx, cz + dz);
                        if (flagged.containsKey(n) && seen.add(n)) todo.add(n);
                    }
                }
            }
            double wx = 0, wy = 0, wz = 0, w = 0, score = 0; int hits = 0;
            for (long k : group) {
                ChunkResult r = flagged.get(k);
                score += r.score();
                for (Hit h : r.hits()) {
                    double weight = h.signal().weight;
                    wx += (h.pos().method_10263() + 0.5) * weight;
                    wy += (h.pos().method_10264() + 0.5) * weight;
                    wz += (h.pos().method_10260() + 0.5) * weight;
                    w += weight; hits++;
                }
            }
            if (w <= 0) continue;
            List<Long> sorted = new ArrayList<>(group);
            Collections.sort(sorted);
            built.add(new Zone(Set.copyOf(group), wx / w, wy / w, wz / w, score, hits, sorted.toString()));
        }
        built.sort(Comparator.comparingDouble(Zone::score).reversed());
        zones = List.copyOf(built);

        if (chatAlerts.get() && client.field_1724 != null) {
            for (Zone z : zones) {
                boolean fresh = false;
                for (long k : z.chunks()) fresh |= alerted.add(k);
                if (!fresh) continue;
                int dist = (int) Math.round(Math.hypot(z.x() - client.field_1724.method_23317(), z.z() - client.field_1724.method_23321()));
                client.field_1724.method_7353(class_2561.method_43470("§7[§fNexon§7] §fSus chunk: base estimated at §b"
                        + (int) Math.floor(z.x()) + ", " + (int) Math.floor(z.y()) + ", " + (int) Math.floor(z.z())
                        + " §7(" + dist + "m, " + z.hits() + " signs in " + z.chunks().size()
                        + " chunk" + (z.chunks().size() == 1 ? "" : "s") + ")"), false);
            }
        }
    }

    // ---- rendering ----

    private void render(WorldRenderContext context) {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || client.field_1724 == null || results.isEmpty()) return;
        client.field_1773.method_19418().method_71156();

        Matrix4f matrix = Esp3D.matrix(context);
        class_4588 quads = Esp3D.quads(context);
        class_4588 lines = Esp3D.lines(context);

        int chunkC = chunkColor.get() | 0xFF000000;

        double t = (System.currentTimeMillis() % 100000L) / 1000.0;
        double pulse = 0.5 + 0.5 * Math.sin(t * 3.0);
        class_4588 glow = Esp3D.glow(context);
        class_4588 soft = Esp3D.soft(context);
        class_638 world = client.field_1687;
        float fillA = fillOpacity.getFloat() / 100f;
        float lineA = outline.get() ? outlineOpacity.getFloat() / 100f : 0f;
        float breathe = 0.75f + 0.25f * (float) pulse;

        long nowMs = System.currentTimeMillis();
        long frame = System.nanoTime();
        float dt = lastFrame == 0 ? 0.016f : Math.min(0.1f, (frame - lastFrame) / 1e9f);
        lastFrame = frame;
        List<Cluster> clusters = stabilize(clusters(), System.currentTimeMillis());
        shownClusters = clusters;
        formedAt.keySet().retainAll(clusters.stream().map(Cluster::sig).toList());

        if (settled.size() > 20_000) settled.clear();
        float[] progress = new float[clusters.size()];
        Map<String, Float> zoneProgress = new HashMap<>();
        Map<String, double[]> zoneInto = new HashMap<>();
        for (int i = 0; i < clusters.size(); i++) {
            Cluster cl = clusters.get(i);
            boolean known = cl.chunks().stream().anyMatch(settled::contains);
            // A cluster new to the view grows in over POP_MS.
            float g = known ? 1f : Math.min(1f, (nowMs - formedAt.computeIfAbsent(cl.sig(), k -> nowMs)) / POP_MS);
            progress[i] = g;
            double[] u = area(cl);
            for (Zone z : cl.zones()) {
                float zg = g;
                // A zone new to a cluster that is already drawn grows in
                // over GROUP_MS.
                if (known && z.chunks().stream().noneMatch(settled::contains)) {
                    zg = Math.min(1f, (nowMs - zoneSeenAt.computeIfAbsent(z.sig(), k -> nowMs)) / GROUP_MS);
                }
                if (zg >= 1f) settled.addAll(z.chunks());
                progress[i] = Math.min(progress[i], zg);
                zoneProgress.put(z.sig(), zg);
                zoneInto.put(z.sig(), u);
            }
        }
        zoneSeenAt.keySet().retainAll(zones.stream().map(Zone::sig).toList());

        List<double[]> boxes = new ArrayList<>();
        for (int i = 0; i < clusters.size(); i++) {
            Cluster cl = clusters.get(i);
            float g = progress[i];
            double[] target = area(cl);
            double[] box = target.clone();
            boxes.add(box);
            double level = overlayLevel(world, chunksIn(target));
            // The cluster is centred on its box; the ground is sampled there.
            Cluster at = new Cluster(cl.zones(), cl.chunks(), (box[0] + box[2]) * 0.5, cl.y(),
                    (box[1] + box[3]) * 0.5, cl.score(), cl.sig());
            double cy = heightAt(world, at.x(), at.z(), level, at.y());
            drawArea(world, lines, soft, quads, matrix, at, box, level, g, nowMs, chunkC, fillA);
            if (estimate.get()) drawEstimate(context, matrix, lines, glow, client, at, cy + 0.47, chunkC, t, pulse, 1f);
            else centerMarker(quads, lines, matrix, at.x(), cy, at.z(), t, pulse, 1f, chunkC);
        }
        shownBoxes.clear();
        shownBoxes.addAll(boxes);
    }

    /** Match a target box to the nearest unused box from last frame and
     *  ease that box towards the target; a box with no match starts at
     *  the target. */
    private double[] glide(double[] target, float dt, List<double[]> taken) {
        double tx = (target[0] + target[2]) * 0.5, tz = (target[1] + target[3]) * 0.5;
        double[] best = null;
        double bestD = 48 * 48;
        for (double[] b : shownBoxes) {
            if (taken.contains(b)) continue;
            double dx = (b[0] + b[2]) * 0.5 - tx, dz = (b[1] + b[3]) * 0.5 - tz;
            if (dx * dx + dz * dz < bestD) { bestD = dx * dx + dz * dz; best = b; }
        }
        if (best == null) {
            double[] fresh = target.clone();
            taken.add(fresh);
            return fresh;
        }
        double k = 1 - Math.exp(-dt * 4);
        for (int j = 0; j < 4; j++) best[j] += (target[j] - best[j]) * k;
        taken.add(best);
        return best;
    }

    /** Box of the cluster's first compacted area, padded to at least two
     *  chunks each way; without an area, a box around the cluster centre. */
    private static double[] area(Cluster cl) {
        List<ChunkPaint.Area> parts = ChunkPaint.compact(cl.chunks(), 4);
        if (parts.isEmpty()) {
            int cx = (int) Math.floor(cl.x() / 16.0), cz = (int) Math.floor(cl.z() / 16.0);
            return new double[]{cx * 16.0 - 8, cz * 16.0 - 8, cx * 16.0 + 24, cz * 16.0 + 24};
        }
        ChunkPaint.Area a = parts.get(0);
        double x1 = a.x1() * 16.0, z1 = a.z1() * 16.0, x2 = (a.x2() + 1) * 16.0, z2 = (a.z2() + 1) * 16.0;
        // A small area gets padded out so it reads as an area rather than a
        // 16 block square.
        if (x2 - x1 < 32) { double c = (x1 + x2) / 2; x1 = c - 16; x2 = c + 16; }
        if (z2 - z1 < 32) { double c = (z1 + z2) / 2; z1 = c - 16; z2 = c + 16; }
        return new double[]{x1, z1, x2, z2};
    }

    private static List<Long> chunksIn(double[] u) {
        List<Long> out = new ArrayList<>();
        for (int cx = (int) Math.floor(u[0] / 16.0); cx < (int) Math.floor(u[2] / 16.0); cx++)
            for (int cz = (int) Math.floor(u[1] / 16.0); cz < (int) Math.floor(u[3] / 16.0); cz++)
                out.add(class_1923.method_8331(cx, cz));
        return out;
    }

    // ---- base-estimate stability ----

    /** Smoothed positions per base site:
     *  [x, y, z, pendingX, pendingZ, pendingSince, lastSeen]. */
    private final List<double[]> anchors = new ArrayList<>();

    /** Ties each cluster to the nearest unused anchor within 64 blocks.
     *  An anchor only moves once the cluster has stayed at least 20 blocks
     *  away, within 8 blocks of one spot, for 4 seconds. Anchors unused
     *  for 3 seconds are dropped. */
    private List<Cluster> stabilize(List<Cluster> in, long now) {
        List<Cluster> out = new ArrayList<>();
        List<double[]> used = new ArrayList<>();
        for (Cluster c : in) {
            double[] best = null; double bd = 64 * 64;
            for (double[] a : anchors) {
                if (used.contains(a)) continue;
                double d = (a[0] - c.x()) * (a[0] - c.x()) + (a[2] - c.z()) * (a[2] - c.z());
                if (d < bd) { bd = d; best = a; }
            }
            if (best == null) {
                best = new double[]{c.x(), c.y(), c.z(), c.x(), c.z(), now, now};
                anchors.add(best);
            } else if (bd >= 400) {
                // Far from the anchor: restart the wait when the cluster
                // keeps moving, adopt it once it has held still long enough.
                double pd = (best[3] - c.x()) * (best[3] - c.x()) + (best[4] - c.z()) * (best[4] - c.z());
                if (pd > 64) {
                    best[3] = c.x(); best[4] = c.z(); best[5] = now;
                } else if (now - best[5] > 4000) {
                    best[0] = c.x(); best[1] = c.y(); best[2] = c.z();
                }
            } else {
                best[3] = best[0]; best[4] = best[2]; best[5] = now;
            }
            best[6] = now;
            used.add(best);
            out.add(new Cluster(c.zones(), c.chunks(), best[0], best[1], best[2], c.score(), c.sig()));
        }
        anchors.removeIf(a -> !used.contains(a) && now - a[6] > 3000);
        return out;
    }

    /** Draws a cluster's area with its grow-in animation and, once fully
     *  grown, the scan ring. */
    private void drawArea(class_638 world, class_4588 lines, class_4588 soft, class_4588 quads,
                                                        Matrix4f m, Cluster cl, double[] u, double level,
                                                        float g, long nowMs, int color, float fillA) {
        float in = smooth(range(g, 0.35f, 1f));
        if (in <= 0f) return;

        if (in < 1f && !Double.isNaN(level)) {
            if (mergeAnim.is("Expand")) {
                // Springs out from the centre, overshooting slightly before
                // settling.
                double s = popScale(in);
                double cx = (u[0] + u[2]) * 0.5, cz = (u[1] + u[3]) * 0.5;
                u = new double[]{cx + (u[0] - cx) * s, cz + (u[1] - cz) * s, cx + (u[2] - cx) * s, cz + (u[3] - cz) * s};
            } else if (mergeAnim.is("Trace")) {
                // Draws the border in, then the rest.
                traceRect(lines, m, u, level + 0.05, Colors.withAlpha(Colors.lighten(color, 0.3f), 0.95f), Math.min(1f, in / 0.7f));
                if (in < 0.7f) return;
                in = (in - 0.7f) / 0.3f;
            }
        }

        int fill = (fillA > 0f && !Double.isNaN(level)) ? Colors.withAlpha(color, fillA * 0.25f * in) : 0;
        double breathe = 0.5 + 0.5 * Math.sin(nowMs / 520.0);
        drawRounded(world, lines, soft, quads, m, u[0], u[1], u[2], u[3], level, fill, Colors.withAlpha(Colors.lighten(color, 0.25f), 0.95f * in), Colors.withAlpha(Colors.lighten(color, 0.15f), (0.55f + 0.2f * (float) breathe) * in), Colors.withAlpha(color, 0.32f * in), 2.5 * in, 2.6f);

        if (g >= 1f) scanRing(world, lines, soft, m, u, cl.x(), cl.z(), level, (nowMs % (long) SCAN_MS) / (double) SCAN_MS, color);
    }

    /** Traces the first `part` of the rect's outline. */
    private static void traceRect(class_4588 lines, Matrix4f m, double[] u, double y, int color, float part) {
        double[][] pts = {{u[0], u[1]}, {u[2], u[1]}, {u[2], u[3]}, {u[0], u[3]}, {u[0], u[1]}};
        double total = 2 * ((u[2] - u[0]) + (u[3] - u[1])), left = total * part;
        for (int i = 0; i < 4 && left > 0; i++) {
            double ax = pts[i][0], az = pts[i][1], bx = pts[i + 1][0], bz = pts[i + 1][1];
            double len = Math.abs(bx - ax) + Math.abs(bz - az);
            double f = Math.min(1, left / len);
            EspBoxRenderer.tracer(lines, m, ax, y, az, ax + (bx - ax) * f, y, az + (bz - az) * f, color, 3f);
            left -= len;
        }
    }

    /** Corner brackets instead of a full edge. */
    private static void brackets(class_4588 lines, Matrix4f m, double x1, double z1, double x2, double z2,
                                                            double y, int color, float width) {
        double len = Math.max(0.6, Math.min(3.0, Math.min(x2 - x1, z2 - z1) * 0.2));
        double[][] corners = {{x1, z1, 1, 1}, {x2, z1, -1, 1}, {x1, z2, 1, -1}, {x2, z2, -1, -1}};
        for (double[] c : corners) {
            EspBoxRenderer.tracer(lines, m, c[0], y, c[1], c[0] + c[2] * len, y, c[1], color, width);
            EspBoxRenderer.tracer(lines, m, c[0], y, c[1], c[0], y, c[1] + c[3] * len, color, width);
        }
    }

    /** A ring sweeping out from the cluster centre, clipped to the area. */
    private void scanRing(class_638 world, class_4588 lines, class_4588 soft, Matrix4f m, double[] u,
                                                       double cx, double cz, double level, double phase, int color) {
        double maxR = Math.max(Math.max(Math.hypot(u[0] - cx, u[1] - cz), Math.hypot(u[2] - cx, u[1] - cz)),
                Math.max(Math.hypot(u[0] - cx, u[3] - cz), Math.hypot(u[2] - cx, u[3] - cz)));
        // Sweeps out from the centre and leaves a fading band behind it.
        double r = maxR * (1 - (1 - phase) * (1 - phase));
        double ri = Math.max(0, r - Math.max(2.5, maxR * 0.15));
        float a = (float) (1 - phase);
        int lead = Colors.withAlpha(color, 0.30f * a);
        int clear = color & 0xFFFFFF;
        int rim = Colors.withAlpha(color, 0.60f * a);

        int n = 96;
        double pox = 0, poz = 0, pix = 0, piz = 0;
        for (int i = 0; i <= n; i++) {
            double ang = Math.PI * 2 * i / n;
            double ox = cx + Math.cos(ang) * r, oz = cz + Math.sin(ang) * r;
            double ix = cx + Math.cos(ang) * ri, iz = cz + Math.sin(ang) * ri;
            if (i > 0) {
                double ax = clamp(pix, u[0], u[2]), az = clamp(piz, u[1], u[3]);
                double bx = clamp(pox, u[0], u[2]), bz = clamp(poz, u[1], u[3]);
                double qx = clamp(ox, u[0], u[2]), qz = clamp(oz, u[1], u[3]);
                double px = clamp(ix, u[0], u[2]), pz = clamp(iz, u[1], u[3]);
                double ya = ringY(world, ax, az, level), yb = ringY(world, bx, bz, level);
                double yq = ringY(world, qx, qz, level), yp = ringY(world, px, pz, level);
                if (!Double.isNaN(ya + yb + yq + yp)) {
                    soft.method_22918(m, (float) ax, (float) ya, (float) az).method_39415(clear);
                    soft.method_22918(m, (float) bx, (float) yb, (float) bz).method_39415(lead);
                    soft.method_22918(m, (float) qx, (float) yq, (float) qz).method_39415(lead);
                    soft.method_22918(m, (float) px, (float) yp, (float) pz).method_39415(clear);
                }
                // The ring's outer edge, clipped to the area.
                double[] seg = clip(pox, poz, ox, oz, u);
                if (seg != null) {
                    double y1 = ringY(world, seg[0], seg[1], level), y2 = ringY(world, seg[2], seg[3], level);
                    if (!Double.isNaN(y1 + y2))
                        EspBoxRenderer.tracer(lines, m, seg[0], y1, seg[1], seg[2], y2, seg[3], rim, 2f);
                }
            }
            pox = ox; poz = oz; pix = ix; piz = iz;
        }
    }

    private double ringY(class_638 world, double x, double z, double level) {
        if (!Double.isNaN(level)) return level + 0.02;
        int g = groundY(world, (int) Math.floor(x), (int) Math.floor(z));
        return g == Integer.MIN_VALUE ? Double.NaN : g + 0.09;
    }

    /** A spinning square marker, drawn when the base estimate is off. */
    private static void centerMarker(class_4588 quads, class_4588 lines, Matrix4f m, double x, double y, double z, double t, double pulse, float show, int color) {
        if (show <= 0.02f) return;
        double rad = (1.6 + 0.25 * pulse) * popScale(show);
        double yy = y + 0.06;
        double[] px = new double[4], pz = new double[4];
        for (int i = 0; i < 4; i++) {
            double a = t * 0.9 + i * Math.PI / 2.0;
            px[i] = x + Math.cos(a) * rad; pz[i] = z + Math.sin(a) * rad;
        }
        int fill = Colors.withAlpha(color, 0.75f * show), rim = Colors.withAlpha(color, 0.95f * show);
        for (int i = 0; i < 4; i++) quads.method_22918(m, (float) px[i], (float) yy, (float) pz[i]).method_39415(fill);
        for (int i = 0; i < 4; i++) EspBoxRenderer.tracer(lines, m, px[i], yy, pz[i], px[(i + 1) % 4], yy, pz[(i + 1) % 4], rim, 2f);
    }

    /** The overlay level, else the ground height plus lift, else the
     *  fallback when the ground is not loaded. */
    private double heightAt(class_638 world, double x, double z, double level, double fallback) {
        if (!Double.isNaN(level)) return level;
        int g = groundY(world, (int) Math.floor(x), (int) Math.floor(z));
        return g == Integer.MIN_VALUE ? fallback : g + LIFT;
    }

    /** Liang-Barsky clip of a segment to a rect. Null means fully outside.
     *  Returns the clipped endpoints. */
    private static double[] clip(double x0, double z0, double x1, double z1, double[] r) {
        double t0 = 0, t1 = 1, dx = x1 - x0, dz = z1 - z0;
        double[] p = {-dx, dx, -dz, dz};
        double[] q = {x0 - r[0], r[2] - x0, z0 - r[1], r[3] - z0};
        for (int i = 0; i < 4; i++) {
            if (p[i] == 0) { if (q[i] < 0) return null; }
            else {
                double t = q[i] / p[i];
                if (p[i] < 0) { if (t > t1) return null; t0 = Math.max(t0, t); }
                else { if (t < t0) return null; t1 = Math.min(t1, t); }
            }
        }
        return new double[]{x0 + t0 * dx, z0 + t0 * dz, x0 + t1 * dx, z0 + t1 * dz};
    }

    private static double clamp(double v, double lo, double hi) { return Math.max(lo, Math.min(hi, v)); }

    private static float range(float v, float a, float b) { return Math.max(0f, Math.min(1f, (v - a) / (b - a))); }
    private static float smooth(float a) { return a * a * (3f - 2f * a); }

    /** 0→1 with a slight overshoot before settling. */
    private static double popScale(float a) {
        double t = a - 1.0;
        return 1.0 + 2.2 * t * t * t + 1.2 * t * t;
    }

    // ---- area overlays ----

    /** Returns the overlay level, or NaN for "follow the terrain". */
    private double overlayLevel(class_638 world, Collection<Long> chunks) {
        if (heightMode.is("Fixed Y")) return fixedY.getFloat() + LIFT;
        if (heightMode.is("Underground")) {
            double sum = 0; int n = 0;
            for (long k : chunks) {
                ChunkResult r = flagged.get(k);
                if (r == null) continue;
                for (Hit h : r.hits()) { sum += h.pos().method_10264(); n++; }
            }
            if (n > 0) return Math.floor(sum / n) + LIFT;
        } else if (!heightMode.is("Flat")) return Double.NaN;
        // Flat, and the Underground fallback, sit at the highest ground
        // point of the chunks.
        int top = Integer.MIN_VALUE;
        for (long k : chunks) {
            int cx = class_1923.method_8325(k), cz = class_1923.method_8332(k);
            for (int z = 0; z < 16; z++)
                for (int x = 0; x < 16; x++)
                    top = Math.max(top, groundY(world, (cx << 4) + x, (cz << 4) + z));
        }
        return top == Integer.MIN_VALUE ? Double.NaN : top + LIFT;
    }

    /** Cached ground height of a block column, or MIN_VALUE when its chunk
     *  is not loaded. */
    private int groundY(class_638 world, int x, int z) {
        long key = class_1923.method_8331(x >> 4, z >> 4);
        int[] heights = groundCache.get(key);
        if (heights == null) {
            heights = groundHeights(world, x >> 4, z >> 4);
            if (heights == null) return Integer.MIN_VALUE;   // not loaded (yet)
            groundCache.put(key, heights);
        }
        return heights[(z & 15) << 4 | (x & 15)];
    }

    /** Top of each column from the heightmap, walked down past up to 40
     *  leaves and logs so trees do not lift the fill. */
    private static int[] groundHeights(class_638 world, int cx, int cz) {
        if (world.method_8398().method_12126(cx, cz, false) == null) return null;
        int[] out = new int[256];
        int bottom = world.method_31607();
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int lz = 0; lz < 16; lz++) {
            for (int lx = 0; lx < 16; lx++) {
                int x = (cx << 4) + lx, z = (cz << 4) + lz;
                int y = world.method_8624(class_2902.class_2903.field_13203, x, z);
                int i = 0;
                while (i < 40 && y > bottom) {
                    class_2680 below = world.method_8320(p.method_10103(x, y - 1, z));
                    if (below.method_26164(class_3481.field_15475) || below.method_26164(class_3481.field_15503)) { y--; i++; continue; }
                    break;
                }
                out[lz << 4 | lx] = y;
            }
        }
        return out;
    }

    /** Terrain-following fill: a quad per block at the sampled height. */
    private void drapeChunk(class_638 world, class_4588 quads, Matrix4f m, int cx, int cz, int color) {
        for (int lz = 0; lz < 16; lz++) {
            for (int lx = 0; lx < 16; lx++) {
                int x = (cx << 4) + lx, z = (cz << 4) + lz;
                int g = groundY(world, x, z);
                if (g == Integer.MIN_VALUE) continue;
                quad(quads, m, x, z, x + 1, z + 1, g + LIFT, color);
            }
        }
    }

    /** Outline of a block-aligned rect, following the terrain per block
     *  edge when not flat. */
    private void outlineRect(class_638 world, class_4588 lines, class_4588 soft, Matrix4f m, double x1, double z1, double x2, double z2, double level, int color, int wallColor, double wall, float width) {
        edge(world, lines, soft, m, x1, z1, x2, z1, level, color, wallColor, wall, width);
        edge(world, lines, soft, m, x2, z1, x2, z2, level, color, wallColor, wall, width);
        edge(world, lines, soft, m, x2, z2, x1, z2, level, color, wallColor, wall, width);
        edge(world, lines, soft, m, x1, z2, x1, z1, level, color, wallColor, wall, width);
    }

    /** One edge of a rect: flat at level, or, when level is NaN, one
     *  segment per block at the higher ground of the two sides, joined by
     *  vertical steps. */
    private void edge(class_638 world, class_4588 lines, class_4588 soft, Matrix4f m, double xa, double za, double xb, double zb, double level, int color, int wallColor, double wall, float width) {
        if (!Double.isNaN(level)) {
            EspBoxRenderer.tracer(lines, m, xa, level, za, xb, level, zb, color, width);
            wallQuad(soft, m, xa, za, xb, zb, level, wallColor, wall);
            return;
        }
        boolean alongX = za == zb;
        double from = alongX ? Math.min(xa, xb) : Math.min(za, zb);
        double to = alongX ? Math.max(xa, xb) : Math.max(za, zb);
        double across = alongX ? za : xa;
        int sideA = (int) Math.floor(across - 0.5), sideB = (int) Math.floor(across + 0.5);

        double prevY = Double.NaN;
        for (int b = (int) Math.floor(from); b < to; b++) {
            double s = Math.max(from, b), e = Math.min(to, b + 1.0);
            int g = alongX ? Math.max(groundY(world, b, sideA), groundY(world, b, sideB))
                    : Math.max(groundY(world, sideA, b), groundY(world, sideB, b));
            if (g == Integer.MIN_VALUE || e <= s) { prevY = Double.NaN; continue; }
            double y = g + 0.06;
            if (!Double.isNaN(prevY) && prevY != y) {
                if (alongX) EspBoxRenderer.tracer(lines, m, s, prevY, across, s, y, across, color, width);
                else EspBoxRenderer.tracer(lines, m, across, prevY, s, across, y, s, color, width);
            }
            if (alongX) { EspBoxRenderer.tracer(lines, m, s, y, across, e, y, across, color, width); wallQuad(soft, m, s, across, e, across, y, wallColor, wall); }
            else { EspBoxRenderer.tracer(lines, m, across, y, s, across, y, e, color, width); wallQuad(soft, m, across, s, across, e, y, wallColor, wall); }
            prevY = y;
        }
    }

    /** A vertical fade above a horizontal span, from the colour to
     *  nothing over height h. */
    private static void wallQuad(class_4588 soft, Matrix4f m, double xa, double za, double xb, double zb, double y, int color, double h) {
        if (h <= 0.05) return;
        int clear = color & 0xFFFFFF;
        soft.method_22918(m, (float) xa, (float) y, (float) za).method_39415(color);
        soft.method_22918(m, (float) xb, (float) y, (float) zb).method_39415(color);
        soft.method_22918(m, (float) xb, (float) (y + h), (float) zb).method_39415(clear);
        soft.method_22918(m, (float) xa, (float) (y + h), (float) za).method_39415(clear);
    }

    /** Clusters are zones linked through hit chunks within `combine`.
     *  Radius 0 links only zones whose chunks touch or overlap. */
    private List<Cluster> clusters() {
        int combine = combineDistance.getInt();
        List<Zone> all = new ArrayList<>(zones);
        List<Cluster> out = new ArrayList<>();
        boolean[] used = new boolean[all.size()];
        for (int i = 0; i < all.size(); i++) {
            if (used[i]) continue;
            List<Zone> group = new ArrayList<>();
            Deque<Integer> todo = new ArrayDeque<>();
            todo.add(i);
            used[i] = true;
            while (!todo.isEmpty()) {
                Zone z = all.get(todo.poll());
                group.add(z);
                for (int j = 0; j < all.size(); j++) {
                    if (used[j]) continue;
                    if (chunkGap(z.chunks(), all.get(j).chunks()) <= combine) {
                        used[j] = true;
                        todo.add(j);
                    }
                }
            }
            double wx = 0, wy = 0, wz = 0, w = 0; double score = 0;
            Set<Long> chunks = new HashSet<>();
            for (Zone z : group) {
                wx += z.x(); wy += z.y(); wz += z.z(); w++;
                score += z.score();
                chunks.addAll(z.chunks());
            }
            List<Long> sorted = new ArrayList<>(chunks);
            Collections.sort(sorted);
            out.add(new Cluster(group, chunks, wx / w, wy / w, wz / w, score, sorted.toString()));
        }
        return out;
    }

    /** Minimum chebyshev distance in chunks between two chunk sets. */
    private static int chunkGap(Set<Long> a, Set<Long> b) {
        int best = Integer.MAX_VALUE;
        for (long x : a) for (long y : b) {
            int d = Math.max(Math.abs(class_1923.method_8325(x) - class_1923.method_8325(y)),
                    Math.abs(class_1923.method_8332(x) - class_1923.method_8332(y)));
            best = Math.min(best, d);
        }
        return best;
    }

    /** World-coordinate bounding rect of a chunk set. */
    private static double[] rect(Collection<Long> chunks) {
        double x1 = Double.MAX_VALUE, z1 = Double.MAX_VALUE, x2 = -Double.MAX_VALUE, z2 = -Double.MAX_VALUE;
        for (long k : chunks) {
            x1 = Math.min(x1, class_1923.method_8325(k) * 16.0);
            z1 = Math.min(z1, class_1923.method_8332(k) * 16.0);
            x2 = Math.max(x2, class_1923.method_8325(k) * 16.0 + 16);
            z2 = Math.max(z2, class_1923.method_8332(k) * 16.0 + 16);
        }
        return new double[]{x1, z1, x2, z2};
    }

    private static double lerp(double a, double b, float t) { return a + (b - a) * t; }
    /** Linear map of v from [a1,a2] into [b1,b2]; collapses to the midpoint
     *  when the source range is degenerate. */
    private static double mapTo(double v, double a1, double a2, double b1, double b2) {
        return a2 - a1 < 1e-6 ? (b1 + b2) * 0.5 : b1 + (v - a1) / (a2 - a1) * (b2 - b1);
    }

    // ---- primitives ----

    /** The base estimate marker: beam, ground ring and dashes, star, an
     *  optional tracer and a label with position and distance. */
    private void drawEstimate(WorldRenderContext context, Matrix4f matrix,
                                                        class_4588 lines, class_4588 glow,
                                                        class_310 client, Cluster cl,
                                                        double y, int chunkC, double t, double pulse, float show) {
        if (show <= 0.02f) return;
        Vector3f[] axes = Glow.billboardAxes();
        double bob = Math.sin(t * 2.0) * 0.25;
        double x = cl.x(), z = cl.z();
        lines.method_22918(matrix, (float) x, (float) y, (float) z).method_39415(Colors.withAlpha(chunkC, 0.95f * show)).method_75298(3f);
        lines.method_22918(matrix, (float) x, (float) y + 48, (float) z).method_39415(chunkC & 0xFFFFFF).method_75298(3f);
        Glow.groundRing(glow, matrix, x, y - 0.45, z, 1.2 + 0.25 * pulse, 0.30, Colors.withAlpha(chunkC, 0.80f * show), 40);
        Glow.groundDashes(glow, matrix, x, y - 0.44, z, 2.0, 0.08, Colors.withAlpha(chunkC, 0.70f * show), 8, 0.5, t * 0.8);
        Glow.star(glow, matrix, x, y + 1.2 + bob, z, 0.55, t, Colors.withAlpha(chunkC, 0.95f * show), axes);
        if (tracers.get()) EspBoxRenderer.tracerFromEye(lines, matrix, x, y, z, Colors.withAlpha(chunkC, 0.85f * show), 1.4f);

        if (show > 0.5f) {
            int dist = (int) Math.round(Math.sqrt(client.field_1724.method_5649(x, y, z)));
            class_2561 big = Ui.bold("Base estimate");
            class_2561 small = Ui.t((int) Math.floor(x) + ", " + (int) Math.floor(y) + ", " + (int) Math.floor(z)
                    + "   \u00b7   " + dist + "m"
                    + "   \u00b7   " + cl.zones().size() + (cl.zones().size() == 1 ? " zone" : " zones"));
            WorldLabel.draw(context, x, y + 3.2 + bob, z, big, small,
                    chunkC | 0xFF000000, 0xFFB8BBC2, 0xB8101216, 0.8f, true);
        }
    }

    /** Tallest top block across the chunks, or the player's height when
     *  none of them is loaded. */
    private static int surfaceY(class_310 client, Collection<Long> chunks) {
        int best = Integer.MIN_VALUE;
        for (long k : chunks) {
            class_2818 chunk = client.field_1687.method_2935()
                    .method_21730(class_1923.method_8325(k), class_1923.method_8332(k));
            if (chunk == null) continue;
            class_2902 hm = chunk.method_12032(class_2902.class_2903.field_13202);
            for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) best = Math.max(best, hm.method_12603(x, z));
        }
        return best == Integer.MIN_VALUE ? (int) Math.floor(client.field_1724.method_23318()) : best;
    }

    /** A quad from edge a to edge b, at a horizontal strip's depth. */
    private static void bandQuad(class_4588 buf, Matrix4f m,
                                                        double ax1, double az1, double ax2, double az2,
                                                        double bx1, double bz1, double bx2, double bz2,
                                                        double y, int ca, int cb) {
        float yy = (float) y;
        buf.method_22918(m, (float) ax1, yy, (float) az1).method_39415(ca);
        buf.method_22918(m, (float) ax2, yy, (float) az2).method_39415(ca);
        buf.method_22918(m, (float) bx2, yy, (float) bz2).method_39415(cb);
        buf.method_22918(m, (float) bx1, yy, (float) bz1).method_39415(cb);
    }

    private static boolean isRect(Set<Long> chunks, double[] r) {
        long w = Math.round((r[2] - r[0]) / 16), h = Math.round((r[3] - r[1]) / 16);
        return !chunks.isEmpty() && w * h == chunks.size();
    }

    private void drawRounded(class_638 world, class_4588 lines, class_4588 soft, class_4588 quads, Matrix4f m, double x1, double z1, double x2, double z2, double level, int fill, int line, int glowC, int wallC, double wall, float width) {
        if (x2 - x1 < 0.5 || z2 - z1 < 0.5) return;
        double rad = Math.min(3.0, Math.min(x2 - x1, z2 - z1) * 0.2);
        boolean drape = Double.isNaN(level);
        if ((fill >>> 24) != 0) {
            if (drape) drapeRounded(world, soft, m, x1, z1, x2, z2, rad, fill);
            else fillRounded(quads, m, x1, z1, x2, z2, rad, level - 0.01, fill);
        }

        List<double[]> path = roundedPath(x1, z1, x2, z2, rad);
        int n = path.size();
        double[] ys = new double[n];
        for (int i = 0; i < n; i++) {
            double[] p = path.get(i);
            // When draped, the ground is sampled slightly inside the edge.
            ys[i] = drape ? groundAt(world, p[0] - p[2] * 0.3, p[1] - p[3] * 0.3, 0.06) : level + 0.02;
        }
        int clear = glowC & 0xFFFFFF;
        for (int i = 0; i < n; i++) {
            int j = (i + 1) % n;
            double[] a = path.get(i), b = path.get(j);
            double ya = ys[i], yb = ys[j];
            if (Double.isNaN(ya) || Double.isNaN(yb)) continue;
            if ((glowC >>> 24) != 0) {
                band(world, soft, m, a, b, ya, yb, 0.7, glowC, clear, drape);
                band(world, soft, m, a, b, ya, yb, 2.0, Colors.withAlpha(glowC, (glowC >>> 24) / 255f * 0.4f), clear, drape);
                band(world, soft, m, a, b, ya, yb, -1.6, Colors.withAlpha(glowC, (glowC >>> 24) / 255f * 0.55f), clear, drape);
            }
            if (wall > 0.05 && (wallC >>> 24) != 0) {
                int wc = wallC & 0xFFFFFF;
                soft.method_22918(m, (float) a[0], (float) ya, (float) a[1]).method_39415(wallC);
                soft.method_22918(m, (float) b[0], (float) yb, (float) b[1]).method_39415(wallC);
                soft.method_22918(m, (float) b[0], (float) (yb + wall), (float) b[1]).method_39415(wc);
                soft.method_22918(m, (float) a[0], (float) (ya + wall), (float) a[1]).method_39415(wc);
            }
            if ((line >>> 24) != 0) EspBoxRenderer.tracer(lines, m, a[0], ya, a[1], b[0], yb, b[1], line, width);
        }
    }

    /** A glow band `width` blocks out along the path normal (negative
     *  steps inward), faded to the clear colour, following the terrain
     *  when `drape`. */
    private void band(class_638 world, class_4588 soft, Matrix4f m, double[] a, double[] b, double ya, double yb, double width, int c, int clear, boolean drape) {
        double ax = a[0] + a[2] * width, az = a[1] + a[3] * width;
        double bx = b[0] + b[2] * width, bz = b[1] + b[3] * width;
        double yax = ya, ybx = yb;
        if (drape) {
            yax = groundAt(world, ax, az, 0.06);
            ybx = groundAt(world, bx, bz, 0.06);
            if (Double.isNaN(yax) || Double.isNaN(ybx)) return;
        }
        soft.method_22918(m, (float) a[0], (float) ya, (float) a[1]).method_39415(c);
        soft.method_22918(m, (float) b[0], (float) yb, (float) b[1]).method_39415(c);
        soft.method_22918(m, (float) bx, (float) ybx, (float) bz).method_39415(clear);
        soft.method_22918(m, (float) ax, (float) yax, (float) az).method_39415(clear);
    }

    private double groundAt(class_638 world, double x, double z, double lift) {
        int g = groundY(world, (int) Math.floor(x), (int) Math.floor(z));
        return g == Integer.MIN_VALUE ? Double.NaN : g + lift;
    }

    /** Perimeter walk of the rounded rectangle: 9 points per corner arc
     *  (one without rounding) plus one per block along each side, each with
     *  its outward unit normal. Paths are cached per rect and radius, up to
     *  2048 entries. */
    private static final Map<PathKey, List<double[]>> PATHS = new HashMap<>();
    private record PathKey(double x1, double z1, double x2, double z2, double rad) {}

    private static List<double[]> roundedPath(double x1, double z1, double x2, double z2, double rad) {
        PathKey key = new PathKey(x1, z1, x2, z2, rad);
        List<double[]> cached = PATHS.get(key);
        if (cached != null) return cached;
        if (PATHS.size() > 2048) PATHS.clear();
        List<double[]> path = buildRoundedPath(x1, z1, x2, z2, rad);
        PATHS.put(key, path);
        return path;
    }

    private static List<double[]> buildRoundedPath(double x1, double z1, double x2, double z2, double rad) {
        List<double[]> out = new ArrayList<>();
        double[][] centres = {{x2 - rad, z1 + rad}, {x2 - rad, z2 - rad}, {x1 + rad, z2 - rad}, {x1 + rad, z1 + rad}};
        int arc = rad > 0.01 ? 8 : 1;
        for (int c = 0; c < 4; c++) {
            double start = Math.toRadians(-90 + 90.0 * c);
            for (int k = 0; k <= arc; k++) {
                double ang = start + Math.PI / 2 * (arc == 1 ? 0.5 : k / (double) arc);
                double nx = Math.cos(ang), nz = Math.sin(ang);
                out.add(new double[]{centres[c][0] + nx * rad, centres[c][1] + nz * rad, nx, nz});
                if (arc == 1) break;
            }
            double[] from = out.get(out.size() - 1);
            double[] next = centres[(c + 1) % 4];
            double endAng = start + Math.PI / 2;
            double nx = Math.cos(endAng), nz = Math.sin(endAng);
            double tx = next[0] + Math.cos(endAng) * rad, tz = next[1] + Math.sin(endAng) * rad;
            int steps = (int) Math.floor(Math.hypot(tx - from[0], tz - from[1]));
            for (int k = 1; k < steps; k++) {
                double f = k / (double) steps;
                out.add(new double[]{from[0] + (tx - from[0]) * f, from[1] + (tz - from[1]) * f, nx, nz});
            }
        }
        return out;
    }

    private static double roundedSdf(double x, double z, double x1, double z1, double x2, double z2, double rad) {
        double cx = (x1 + x2) * 0.5, cz = (z1 + z2) * 0.5;
        double hx = (x2 - x1) * 0.5, hz = (z2 - z1) * 0.5;
        double qx = Math.abs(x - cx) - hx + rad, qz = Math.abs(z - cz) - hz + rad;
        double ox = Math.max(qx, 0), oz = Math.max(qz, 0);
        return Math.sqrt(ox * ox + oz * oz) + Math.min(Math.max(qx, qz), 0.0) - rad;
    }

    /** Rect fill plus an 8-segment arc per corner to the rounding radius. */
    private static void fillRounded(class_4588 buf, Matrix4f m, double x1, double z1, double x2, double z2, double rad, double y, int color) {
        quad(buf, m, x1 + rad, z1, x2 - rad, z2, y, color);
        if (rad <= 0.01) return;
        quad(buf, m, x1, z1 + rad, x1 + rad, z2 - rad, y, color);
        quad(buf, m, x2 - rad, z1 + rad, x2, z2 - rad, y, color);
        double[][] centres = {{x2 - rad, z1 + rad}, {x2 - rad, z2 - rad}, {x1 + rad, z2 - rad}, {x1 + rad, z1 + rad}};
        float yy = (float) y;
        for (int c = 0; c < 4; c++) {
            double start = Math.toRadians(-90 + 90.0 * c);
            for (int k = 0; k < 8; k++) {
                double a0 = start + Math.PI / 2 * k / 8.0, a1 = start + Math.PI / 2 * (k + 1) / 8.0;
                float cx = (float) centres[c][0], cz = (float) centres[c][1];
                buf.method_22918(m, cx, yy, cz).method_39415(color);
                buf.method_22918(m, (float) (cx + Math.cos(a0) * rad), yy, (float) (cz + Math.sin(a0) * rad)).method_39415(color);
                buf.method_22918(m, (float) (cx + Math.cos(a1) * rad), yy, (float) (cz + Math.sin(a1) * rad)).method_39415(color);
                buf.method_22918(m, (float) (cx + Math.cos(a1) * rad), yy, (float) (cz + Math.sin(a1) * rad)).method_39415(color);
            }
        }
    }

    /** Rounded-rect fill that hugs the terrain: each covered block drawn at
     *  its own height, with partial edge blocks scaled by sub-block
     *  coverage (4x4 samples of the distance field), brighter towards the
     *  rim. */
    private void drapeRounded(class_638 world, class_4588 soft, Matrix4f m, double x1, double z1, double x2, double z2, double rad, int color) {
        float base = (color >>> 24) / 255f;
        for (int x = (int) Math.floor(x1); x < (int) Math.ceil(x2); x++) {
            for (int z = (int) Math.floor(z1); z < (int) Math.ceil(z2); z++) {
                double d = roundedSdf(x + 0.5, z + 0.5, x1, z1, x2, z2, rad);
                if (d > 0.75) continue;
                float cover = 1f;
                if (d > -0.75) {
                    int in = 0;
                    for (int i = 0; i < 4; i++) {
                        for (int j = 0; j < 4; j++) {
                            double sx = x + (i + 0.5) / 4.0, sz = z + (j + 0.5) / 4.0;
                            if (roundedSdf(sx, sz, x1, z1, x2, z2, rad) <= 0) in++;
                        }
                    }
                    cover = in / 16f;
                }
                if (cover <= 0f) continue;
                int g = groundY(world, x, z);
                if (g == Integer.MIN_VALUE) continue;
                float rim = (float) Math.exp(Math.min(0, d) / 1.8);
                quad(soft, m, x, z, x + 1, z + 1, g + LIFT, Colors.withAlpha(color, Math.min(1f, base * cover * (0.8f + 0.9f * rim))));
            }
        }
    }

    /** A horizontal quad. */
    private static void quad(class_4588 buf, Matrix4f m, double x1, double z1, double x2, double z2, double y, int color) {
        float ax = (float) x1, az = (float) z1, bx = (float) x2, bz = (float) z2, yy = (float) y;
        buf.method_22918(m, ax, yy, az).method_39415(color);
        buf.method_22918(m, bx, yy, az).method_39415(color);
        buf.method_22918(m, bx, yy, bz).method_39415(color);
        buf.method_22918(m, ax, yy, bz).method_39415(color);
    }

    public static SusChunkFinderModuleWrapper getInstance() { return instance; }
}
