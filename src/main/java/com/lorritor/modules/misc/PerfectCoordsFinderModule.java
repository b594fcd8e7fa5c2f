/*
 * Drives a repeating random-teleport loop from the client tick through a four-step state machine:
 * send the command, wait until the player has moved more than 256 blocks, let the world settle for
 * 2.5 s, then read the loaded chunks around the landing spot. A landing is rejected if either
 * coordinate falls short of target minus margin, if it lies in the parsed exclusion list, or if it
 * is within the check radius of a chunk already in the checked set. Scanning adds up drill holes,
 * dug columns and weighted player blocks across as many ticks as it needs. destroyed() turns the
 * per-chunk average into a 0..1 score, which is compared against the chosen threshold. A fit
 * notifies the player and disables the module; anything else goes back to the teleport step until
 * Max tries runs out.
 */
package com.lorritor.modules.misc;

import com.lorritor.LorriTor;
import com.lorritor.gui.Icons;
import com.lorritor.gui.Notifications;
import com.lorritor.modules.BooleanSetting;
import com.lorritor.modules.ButtonSetting;
import com.lorritor.modules.ModeSetting;
import com.lorritor.modules.Module;
import com.lorritor.modules.SliderSetting;
import com.lorritor.modules.StringSetting;
import com.lorritor.schematic.Pathfinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1109;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2826;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * Keeps running {@code /rtp} for a chosen region until you land at or near the target
 * distance out on both axes, then estimates how destroyed the land around you is.
 *
 * <p>After each teleport it checks your coordinates: far enough out, outside the
 * exclusion list and not near a spot already checked. Then it reads the loaded chunks
 * in a square around you and counts drill holes, dug columns and player-placed blocks;
 * a bell marks a village nearby, which halves the weight of player blocks. When the
 * estimate fits the chosen spot type it notifies you and turns itself off.
 *
 * <p>Only chunks the client already has loaded are read; chunks that never load in
 * time simply leave a weaker estimate.
 */
public class PerfectCoordsFinderModule extends Module {

    /** Regions offered for /rtp. */
    private static final String[] REGIONS = {
        "EU West", "EU Central", "NA East", "NA West", "Asia", "Oceania", "Custom"
    };

    /**
     * Region names are lowercased into the command, so "EU West" becomes "rtp eu west"; "Custom"
     * switches to customCommand instead.
     */
    public final ModeSetting region = addSetting(new ModeSetting("Region",
        "Where each /rtp sends you. A bare /rtp keeps you in the region you're "
            + "in, so the region is always given.", REGIONS, "EU West"));
    public final StringSetting customCommand = addSetting(new StringSetting("Custom command",
        "The command to run when Region is Custom, without the slash.", "rtp eu west"));

    /**
     * Also the floor for the teleport wait: TELEPORTING gives up after the larger of 20 s and this
     * delay.
     */
    public final SliderSetting delay = addSetting(new SliderSetting("RTP delay",
        "Seconds between one /rtp and the next. Set it to the server's cooldown "
            + "or more.", 3f, 120f, 15f, 1f, " s"));
    public final SliderSetting target = addSetting(new SliderSetting("Target",
        "How far out both X and Z must be, in any direction (200000 = 200k by 200k).",
        10000f, 1000000f, 200000f, 5000f, " blocks"));
    /**
     * A spot passes only when both |x| and |z| reach target minus margin; with the defaults that
     * is 200000 - 10000 = 190000 on each axis, and there is no upper bound.
     */
    public final SliderSetting margin = addSetting(new SliderSetting("Near margin",
        "How far short of the target still counts as near it.",
        0f, 50000f, 10000f, 1000f, " blocks"));

    public final ModeSetting lookFor = addSetting(new ModeSetting("Looking for",
        "Destroyed land: lots of digging and player blocks (where bases usually "
            + "are). Untouched land: nobody's been there.",
        new String[]{"Destroyed land", "Untouched land"}, "Destroyed land"));
    public final SliderSetting destroyedMin = addSetting(new SliderSetting("Destroyed at least",
        5f, 100f, 40f, 5f, "%"));
    public final SliderSetting untouchedMax = addSetting(new SliderSetting("Destroyed at most",
        0f, 50f, 10f, 1f, "%"));
    /**
     * Used three ways: the scan square is (2r+1)² chunks (49 at the default 3), it sets how close
     * a landing may come to a checked spot, and it is read live each time.
     */
    public final SliderSetting radius = addSetting(new SliderSetting("Check radius",
        "Chunks around you that are checked for destroyed land.",
        1f, 6f, 3f, 1f, " chunks"));

    /**
     * Parsed again on every exclusion test; numbers pair up in order, so an odd trailing number is
     * dropped.
     */
    public final StringSetting excluded = addSetting(new StringSetting("Excluded chunks",
        "Places to skip, as block coords: 200000 -150000; 210k 199k. The chunk "
            + "each is in (and Exclude radius around it) is skipped.", ""));
    public final SliderSetting excludeRadius = addSetting(new SliderSetting("Exclude radius",
        0f, 32f, 4f, 1f, " chunks"));
    public final ButtonSetting excludeHere = addSetting(new ButtonSetting("Exclude this chunk",
        "Adds where you are now to Excluded chunks.", this::excludeHere));

    public final BooleanSetting skipChecked =
        addSetting(new BooleanSetting("Skip checked spots",
            "Don't check a spot again if you land on one already checked this session.",
            true));
    /**
     * Counts commands sent, including teleports that never moved the player.
     */
    public final SliderSetting maxTries =
        addSetting(new SliderSetting("Max tries", 1f, 500f, 100f, 1f));
    public final BooleanSetting sound = addSetting(new BooleanSetting("Sound on find", true));
    /**
     * Empties the set that landed() tests against; the set also empties itself once it passes 5000
     * entries.
     */
    public final ButtonSetting forget = addSetting(new ButtonSetting("Forget checked spots",
        "Lets spots checked this session be checked again.",
        () -> { this.checked.clear(); chat("Forgot the checked spots."); }));

    /**
     * RTP sends the command, TELEPORTING waits for the move, SETTLING waits 2.5 s and SCANNING
     * reads chunks; every rejection returns to RTP, which then waits for nextRtpAt.
     */
    private enum Step { RTP, TELEPORTING, SETTLING, SCANNING }

    private Step step = Step.RTP;
    /**
     * Wall-clock millis before which RTP won't send again; it is stamped when a command goes out,
     * so the cooldown counts from the send, not from the rejection.
     */
    private long nextRtpAt;
    /**
     * Time the current step was entered via go(); the TELEPORTING, SETTLING and SCANNING timeouts
     * are measured from it.
     */
    private long stepAt;
    /**
     * Player position at the moment the command was sent, which TELEPORTING compares against.
     */
    private double fromX, fromZ;
    private int tries;

    /** Chunks already checked this session, keyed by packed chunk position. */
    private final Set<Long> checked = new HashSet<>();
    /**
     * Packed chunk positions still to be read for the current spot; scan() removes each one once
     * it has been read.
     */
    private final List<Long> todo = new ArrayList<>();
    /**
     * Per-spot totals, reset in landed(): looked counts the chunks read, and holes, pits and
     * blocks feed destroyed().
     */
    private int looked, holes, pits;
    private double blocks;
    private boolean village;
    /**
     * Counts only enabled ticks spent in a world; it throttles status text to every tenth tick.
     */
    private int ticks;

    public PerfectCoordsFinderModule() {
        super("Perfect Coords Finder", "DONUT",
            "Keeps doing /rtp for your region until you land at or near 200k by "
                + "200k, then checks how destroyed the land is, and stops when a "
                + "spot fits.");
        customCommand.visibleWhen(() -> region.is("Custom"));
        destroyedMin.visibleWhen(() -> lookFor.is("Destroyed land"));
        untouchedMax.visibleWhen(() -> lookFor.is("Untouched land"));
        // Registered once for the module's lifetime, so tick() itself has to check isEnabled().
        ClientTickEvents.END_CLIENT_TICK.register(this::tick);
    }

    @Override
    protected void onEnable() {
        step = Step.RTP;
        tries = 0;
        // Zero lets the first command go out on the very next tick; checked is left alone, so
        // skipped spots carry over between enables.
        nextRtpAt = 0L;
    }

    @Override
    protected void onDisable() { todo.clear(); }

    /** The command to send: custom as typed, otherwise {@code rtp <region>} so the
     *  region is always given. */
    private String command() {
        if (region.is("Custom")) {
            String c = customCommand.get().trim();
            // A leading slash is stripped because the command is sent without one.
            return c.startsWith("/") ? c.substring(1) : c;
        }
        return "rtp " + region.get().toLowerCase(Locale.ROOT);
    }

    private void tick(class_310 mc) {
        excludeHere.poll();
        forget.poll();
        class_746 p = mc.field_1724;
        // Nothing advances while out of a world, but the wall clock keeps running, so a step's
        // timeout may already have passed when the player returns.
        if (!isEnabled() || p == null || mc.field_1687 == null || mc.method_1562() == null) {
            return;
        }
        long now = System.currentTimeMillis();
        ticks++;

        switch (step) {
            case RTP -> {
                if (now < nextRtpAt) {
                    if (ticks % 10 == 0) {
                        status(p, "next /rtp in "
                            + (int) Math.ceil((nextRtpAt - now) / 1000.0) + " s");
                    }
                    return;
                }
                // Checked only when a send is due, so a spot found on the last allowed try is
                // still scored and reported.
                if (tries >= maxTries.getInt()) {
                    chat("No spot fit after \u00A7f" + tries
                        + "\u00A77 tries. Stopped.");
                    setEnabled(false);
                    return;
                }
                tries++;
                mc.method_1562().method_45730(command());
                fromX = p.method_23317();
                fromZ = p.method_23321();
                nextRtpAt = now + (long) (delay.getFloat() * 1000f);
                go(Step.TELEPORTING, now);
                // command() is called again here only to build the status label.
                status(p, "/" + command() + " (try " + tries + ")");
            }
            case TELEPORTING -> {
                // Moving more than 256 blocks counts as the teleport having happened.
                double dx = p.method_23317() - fromX;
                double dz = p.method_23321() - fromZ;
                // Squared comparison avoids a square root: 256² = 65536.
                if (dx * dx + dz * dz > 256.0 * 256.0) {
                    go(Step.SETTLING, now);
                } else if (now - stepAt > Math.max(20_000, (long) (delay.getFloat() * 1000f))) {
                    status(p, "the /rtp didn't move you, trying again");
                    go(Step.RTP, now);
                } else if (ticks % 10 == 0) {
                    status(p, "waiting for the teleport (stand still)");
                }
            }
            case SETTLING -> {
                // Wait a moment after landing before reading the chunks.
                if (now - stepAt >= 2_500) landed(mc, p, now);
            }
            case SCANNING -> scan(mc, p, now);
        }
    }

    private void go(Step s, long now) {
        step = s;
        stepAt = now;
    }

    /** Settled after a teleport: far enough out, not excluded, not checked — then
     *  start reading the chunks in reach. */
    private void landed(class_310 mc, class_746 p, long now) {
        // Math.floor rather than a plain cast, so x = -0.5 becomes block -1, and the shift below
        // then puts it in chunk -1.
        int x = (int) Math.floor(p.method_23317());
        int z = (int) Math.floor(p.method_23321());
        String at = String.format(Locale.ROOT, "%,d, %,d", x, z);

        double need = target.getFloat() - margin.getFloat();
        // Each axis is tested on its own: with the defaults, x = 195000 and z = -185000 fails on z
        // because 185000 < 190000.
        if (Math.abs(x) < need || Math.abs(z) < need) {
            status(p, at + ": not far enough out");
            go(Step.RTP, now);
            return;
        }
        // An arithmetic shift divides by 16 rounding toward negative infinity, so block -1 lands
        // in chunk -1, not chunk 0.
        int cx = x >> 4;
        int cz = z >> 4;
        if (isExcluded(cx, cz)) {
            status(p, at + ": excluded");
            go(Step.RTP, now);
            return;
        }
        // A spot counts as checked for everything within the check radius of it.
        if (skipChecked.get()) {
            // Chebyshev distance gives a square: a stored chunk blocks every landing within the
            // current radius of it on both axes.
            for (long k : checked) {
                if (Math.max(Math.abs(class_1923.method_8325(k) - cx),
                        Math.abs(class_1923.method_8332(k) - cz)) <= radius.getInt()) {
                    status(p, at + ": already checked");
                    go(Step.RTP, now);
                    return;
                }
            }
        }

        // Fills the (2r+1)² square, centre chunk included.
        todo.clear();
        int r = radius.getInt();
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                todo.add(class_1923.method_8331(cx + dx, cz + dz));
            }
        }
        // Reset here, before scanning starts, so the totals describe only this spot.
        pits = holes = looked = 0;
        blocks = 0;
        village = false;
        go(Step.SCANNING, now);
        status(p, at + ": checking the land...");
    }

    private void scan(class_310 mc, class_746 p, long now) {
        // Read what's loaded, within a time budget, and keep retrying whatever isn't
        // loaded yet — up to a timeout, then score with what there is. This never
        // forces a chunk in.
        class_638 world = mc.field_1687;
        // Roughly 3 ms of reading per tick; a large radius spreads over several ticks instead of
        // stalling one.
        long deadline = System.nanoTime() + 3_000_000L;
        boolean waiting = false;
        // i advances only past unloaded chunks; a chunk that was read is removed, so the same
        // index then holds the next entry.
        for (int i = 0; i < todo.size() && System.nanoTime() < deadline; ) {
            long k = todo.get(i);
            class_2818 chunk = world.method_8398().method_12126(
                class_1923.method_8325(k), class_1923.method_8332(k), false);
            if (chunk == null) {
                waiting = true;
                i++;
                continue;
            }
            todo.remove(i);
            check(world, chunk);
        }
        // Returns to continue next tick while entries remain, unless every entry left is unloaded
        // and 8 s have passed since SCANNING began; in that case it scores with what was read.
        if (!todo.isEmpty() && (!waiting || now - stepAt < 8_000)) return;

        int x = (int) Math.floor(p.method_23317());
        int z = (int) Math.floor(p.method_23321());
        // Records the player's current chunk, which can differ from the landing chunk if they
        // walked during the scan.
        checked.add(class_1923.method_8331(x >> 4, z >> 4));
        // Clearing drops every remembered spot at once, not just the oldest.
        if (checked.size() > 5000) checked.clear(); // keep it bounded on long runs
        float destroyed = destroyed();
        String at = String.format(Locale.ROOT, "%,d, %,d", x, z);

        boolean wantDestroyed = lookFor.is("Destroyed land");
        // Thresholds are percentages and the score is 0..1, hence the ×100; a score of 0.42 gives
        // 42 ≥ 40, which fits the default.
        boolean fits = wantDestroyed
            ? destroyed * 100f >= destroyedMin.getFloat()
            : destroyed * 100f <= untouchedMax.getFloat();

        String detail = Math.round(destroyed * 100f) + "% destroyed ("
            + plural(holes, "drill hole") + ", " + plural(pits, "dug column")
            + (village ? ", village nearby" : "")
            + ", " + looked + " chunks checked)";
        if (!fits) {
            status(p, at + ": " + detail);
            go(Step.RTP, now);
            return;
        }

        chat("\u00A7aPerfect coords found\u00A77 at \u00A7f" + at + "\u00A77: "
            + detail + ". An estimate from the loaded chunks.");
        Notifications.push("Perfect coords found",
            at + " \u00B7 " + Math.round(destroyed * 100f) + "% destroyed",
            Icons.Type.MAP_PIN, 0xFF5DD39E, 9_000L);
        if (sound.get()) {
            mc.method_1483().method_4873(class_1109.method_4757(
                class_3414.method_47908(class_2960.method_60656("entity.player.levelup")), 1f, 1f));
        }
        // Stops after a find; re-enabling starts again from RTP with tries reset to 0.
        setEnabled(false);
    }

    /** Destroyed-ness 0..1 from drill holes, dug columns and player blocks per chunk
     *  checked; player blocks count half when a village is nearby. */
    private float destroyed() {
        // No chunk read at all scores 0, which counts as a fit when looking for Untouched land.
        if (looked == 0) return 0f;
        // Example: over one chunk, 1 hole, 50 dug columns and 3 block weight give 4 + 2 + 3 = 9,
        // then 9 / 3 = 3, and 1 - e^-3 ≈ 0.95; an average of 3 per chunk gives 1 - e^-1 ≈ 0.63.
        double total = 4.0 * holes + 0.04 * pits + (village ? 0.5 : 1.0) * blocks;
        return (float) (1.0 - Math.exp(-(total / looked) / 3.0));
    }

    /**
     * Adds one chunk's evidence to the running totals: holes from
     * ActivitySensorShaftModule.countHoles, dug columns from surface heights, and block weights
     * from its sections.
     */
    private void check(class_1937 world, class_2818 chunk) {
        looked++;
        holes += ActivitySensorShaftModule.countHoles(world, chunk, 12, 0.55f);

        int bx = chunk.method_12004().method_8326();
        int bz = chunk.method_12004().method_8328();
        // Sample three cells beyond the chunk on every side, so neighboring chunks
        // give an edge column its walls. Cells outside the loaded neighborhood are
        // marked not-ok and simply excluded from wall tests.
        int[] h = new int[22 * 22];
        boolean[] ok = new boolean[22 * 22];
        for (int dz = -3; dz < 19; dz++) {
            for (int dx = -3; dx < 19; dx++) {
                int x = bx + dx;
                int z = bz + dz;
                boolean in = (dx >= 0 && dx < 16 && dz >= 0 && dz < 16)
                    || world.method_8398().method_12126(x >> 4, z >> 4, false) != null;
                ok[(dz + 3) * 22 + dx + 3] = in;
                if (in) h[(dz + 3) * 22 + dx + 3] = world.method_8624(class_2902.class_2903.field_13203, x, z);
            }
        }
        for (int dz = 0; dz < 16; dz++) {
            for (int dx = 0; dx < 16; dx++) {
                int c = (dz + 3) * 22 + dx + 3;
                int y = h[c];
                // Neighbours three blocks away: ±3 in the index moves along x, and ±66 (three rows
                // of 22) moves along z.
                int w = c - 3, e = c + 3, n = c - 66, s = c + 66;
                // A column counts as dug when both walls on one axis stand at least 5 higher;
                // height 60 between 66 and 65 counts, but between 66 and 64 it does not.
                boolean alongX = ok[w] && ok[e] && h[w] - y >= 5 && h[e] - y >= 5;
                boolean alongZ = ok[n] && ok[s] && h[n] - y >= 5 && h[s] - y >= 5;
                if (alongX || alongZ) pits++;
            }
        }

        for (class_2826 section : chunk.method_12006()) {
            if (section == null || section.method_38292()) continue;
            // Skip sections holding no weighted block with one palette probe instead
            // of stepping through every cell.
            if (!section.method_19523(state -> weight(state) != 0)) continue;
            for (int y = 0; y < 16; y++) {
                for (int z = 0; z < 16; z++) {
                    for (int x = 0; x < 16; x++) {
                        double wgt = weight(section.method_12254(x, y, z));
                        // Only the bell has a negative weight, so it sets the village flag instead
                        // of adding to blocks.
                        if (wgt < 0) {
                            village = true;
                            continue;
                        }
                        blocks += wgt;
                    }
                }
            }
        }
    }

    /**
     * Shared cache from block type to weight, filled by weight() the first time each type is seen.
     */
    private static final Map<class_2248, Double> WEIGHTS = new HashMap<>();

    /** How strongly a single block suggests a player was here (negative = village).
     *  The accumulation loop asks this for every block; the id matching only ever
     *  needs to run once per block type. */
    private static double weight(class_2680 state) {
        class_2248 b = state.method_26204();
        Double w = WEIGHTS.get(b);
        if (w != null) return w;
        String id = Pathfinder.id(b);
        double v;
        // Tests run top to bottom and the first match sets the weight, giving tiers of 2, 0.5, 0.2
        // and 0.1.
        if (id.equals("bell")) {
            v = -1;
        } else if (id.endsWith("shulker_box") || id.endsWith("_bed")
                || id.equals("chest") || id.equals("trapped_chest")
                || id.equals("barrel") || id.equals("ender_chest")
                || id.equals("crafting_table") || id.equals("furnace")
                || id.equals("blast_furnace") || id.equals("smoker")
                || id.endsWith("anvil") || id.equals("enchanting_table")
                || id.equals("hopper") || id.equals("beacon")
                || id.equals("respawn_anchor") || id.equals("tnt")
                || id.endsWith("_sign") || id.equals("scaffolding")) {
            v = 2;
        } else if (id.endsWith("torch") || id.endsWith("lantern")
                || id.equals("ladder") || id.endsWith("_wool")
                || id.endsWith("_concrete") || id.equals("glass")
                || id.endsWith("stained_glass") || id.endsWith("glass_pane")
                || id.equals("cobbled_deepslate")) {
            v = 0.5;
        } else if (id.equals("obsidian") || id.equals("netherrack")
                || id.equals("rail") || id.endsWith("_planks")) {
            v = 0.2;
        } else if (id.equals("cobblestone")) {
            v = 0.1;
        } else {
            v = 0;
        }
        WEIGHTS.put(b, v);
        return v;
    }

    private boolean isExcluded(int cx, int cz) {
        int r = excludeRadius.getInt();
        for (int[] c : excludedChunks()) {
            // The same square test as the checked-spot test, but sized by Exclude radius.
            if (Math.max(Math.abs(c[0] - cx), Math.abs(c[1] - cz)) <= r) return true;
        }
        return false;
    }

    /** Parsed live from the setting, so editing it takes effect immediately. */
    private List<int[]> excludedChunks() {
        List<Double> nums = new ArrayList<>();
        Matcher m = NUMBER.matcher(excluded.get());
        while (m.find()) {
            // "210k" becomes 210 × 1000 = 210000; a leading minus is kept.
            String s = m.group().toLowerCase(Locale.ROOT);
            boolean k = s.endsWith("k");
            try {
                nums.add(Double.parseDouble(k ? s.substring(0, s.length() - 1) : s)
                    * (k ? 1000.0 : 1.0));
            } catch (NumberFormatException ignored) {
            }
        }
        List<int[]> out = new ArrayList<>();
        // "200000 -150000; 210k 199k" pairs into chunks (12500, -9375) and (13125, 12437), since
        // 199000 / 16 = 12437.5 floors to 12437.
        for (int i = 0; i + 1 < nums.size(); i += 2) {
            // Flooring the division makes negative coordinates round down, matching the >> 4 used
            // in landed().
            out.add(new int[]{(int) Math.floor(nums.get(i) / 16),
                (int) Math.floor(nums.get(i + 1) / 16)});
        }
        return out;
    }

    /**
     * Only a sign, digits, an optional decimal part and an optional k are matched; any other text
     * between numbers acts as a separator.
     */
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(?:\\.\\d+)?k?", Pattern.CASE_INSENSITIVE);

    private void excludeHere() {
        class_746 p = class_310.method_1551().field_1724;
        if (p == null) return;
        // Written as block coordinates separated by a space, which the parser reads back as one
        // pair.
        String here = (int) Math.floor(p.method_23317()) + " " + (int) Math.floor(p.method_23321());
        String now = excluded.get().trim();
        excluded.setValue(now.isEmpty() ? here : now + "; " + here);
        // Saves through the module manager so the added exclusion persists.
        LorriTor.moduleManager.save();
        chat("Excluded \u00A7f" + here + "\u00A77 (and " + excludeRadius.getInt() + " chunks around it).");
    }

    private static void status(class_746 p, String text) {
        // Passes true, unlike chat(), which passes false; these short status lines are kept apart
        // from the chat messages.
        p.method_7353(class_2561.method_43470("\u00A7fPerfect Coords\u00A77 \u00B7 " + text), true);
    }

    private static void chat(String text) {
        class_746 p = class_310.method_1551().field_1724;
        if (p != null) {
            p.method_7353(class_2561.method_43470("\u00A78[\u00A7fNexon\u00A78] \u00A77" + text), false);
        }
    }

    private static String plural(int n, String word) {
        return n + " " + word + (n == 1 ? "" : "s");
    }

}
