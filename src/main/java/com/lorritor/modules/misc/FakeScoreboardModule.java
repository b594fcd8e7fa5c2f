package com.lorritor.modules.misc;

import com.lorritor.modules.BooleanSetting;
import com.lorritor.modules.Module;
import com.lorritor.modules.StringSetting;
import com.lorritor.util.FakeNumbers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_266;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_310;
import net.minecraft.class_5250;
import net.minecraft.class_5251;
import net.minecraft.class_638;
import net.minecraft.class_8646;
import net.minecraft.class_9014;
import net.minecraft.class_9015;
import net.minecraft.class_9020;

/**
 * A sidebar of your own, shown in place of the one the server is showing.
 *
 * <p>The server's objective is taken off the sidebar slot and this one put on instead. Every
 * line is a team whose prefix holds the text. The original is put back when this is turned
 * off.</p>
 */
public class FakeScoreboardModule extends Module {
    /** Name of the objective this makes. */
    private static final String OBJECTIVE_NAME = "nexon_fake_sb";
    private static final String TEAM_PREFIX = "nexon_fake_";
    /** The server's "You have $..." balance line. */
    private static final Pattern BALANCE =
            Pattern.compile("(?i)^\\s*you have\\s*\\$\\s*[\\d,]+(?:\\.\\d+)?\\s*$");

    /** A "<player> paid you $<amount>" message; the amount is the second group. */
    private static final Pattern INCOMING_PAY =
            Pattern.compile("(?i)^\\s*(\\S+)\\s+paid you\\s*\\$\\s*([\\d,.]+[kmbt]?)\\s*$");

    private static FakeScoreboardModule instance;

    public final StringSetting title = addSetting(new StringSetting("Title", "The heading at the top.", "Fake Client"));
    public final StringSetting money = addSetting(new StringSetting("Balance", "Shorthand like 1.5M or 1T.", "1T"));
    public final StringSetting shards = addSetting(new StringSetting("Shards", "1T"));
    public final StringSetting kills = addSetting(new StringSetting("Kills", "1T"));
    public final StringSetting deaths = addSetting(new StringSetting("Deaths", "1T"));
    public final StringSetting playtime = addSetting(new StringSetting("Playtime", "1T"));
    /** Rewrites the server's balance line in chat to the sidebar's figure. */
    public final BooleanSetting rewriteBalance = addSetting(new BooleanSetting("Rewrite balance",
            "Makes the server's \"You have $...\" line agree with the sidebar.",
            true));

    /** One icon and colour per sidebar line. */
    private static final String[] ICONS = {"$", "★", "🗡", "☠", "⌚"};
    private static final int[] ICON_COLORS = {0x00FC00, 0xA303F9, 0xFC0000, 0xF97603, 0xFCE300};

    /** The teams this has made, so they can be taken out again. */
    private final List<String> teamNames = new ArrayList<>();
    /** Jitter for the rolled balance. */
    private final Random rng = new Random();
    /**
     * The balance that is actually shown and changed, rolled once and held. Negative until
     * first asked for.
     */
    private double exact = -1;
    /** What {@link #exact} was rolled from, so changing the setting by hand rolls it again. */
    private String exactFor = "";
    /** The objective this put in. */
    private class_266 customObjective;
    /** What was in the slot before, put back when this lets go. */
    private class_266 originalObjective;
    private boolean savedOriginal;
    private boolean pendingApply;
    private String applied = "";

    public FakeScoreboardModule() {
        super("Fake Scoreboard", "MISC", "Your own sidebar scoreboard. Only you see it.");
        instance = this;
    }

    public static FakeScoreboardModule active() {
        return instance != null && instance.isEnabled() ? instance : null;
    }

    public static FakeScoreboardModule getActive() {
        return active();
    }

    @Override
    protected void onEnable() {
        applied = "";
        pendingApply = true;
        tryApply();
    }

    @Override
    protected void onDisable() {
        restore();
        pendingApply = false;
    }

    @Override
    public void onTick() {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || client.field_1724 == null) {
            // Without a world everything is set up again once there is one.
            savedOriginal = false;
            customObjective = null;
            teamNames.clear();
            pendingApply = true;
            return;
        }
        if (pendingApply) {
            tryApply();
        } else {
            apply(); // does nothing while the sidebar is ours and unchanged
        }
    }

    /**
     * The balance shown: the setting plus a little random jitter, rolled once and held until
     * the setting changes.
     */
    private double exact() {
        String now = money.get() == null ? "" : money.get();
        if (exact < 0 || !now.equals(exactFor)) {
            exact = randomized(now);
            exactFor = now;
        }
        return exact;
    }

    /** The balance in full digits, with two decimals only when it is not whole. */
    public String exactMoney() {
        double value = exact();
        return value == Math.floor(value)
                ? String.format(Locale.US, "%,d", (long) value)
                : String.format(Locale.US, "%,.2f", value);
    }

    private double randomized(String shorthand) {
        Double value = FakeNumbers.parseAmount(shorthand);
        if (value == null || value < 0) {
            return 0;
        }
        // Adds up to 0.45 of a thousandth of the display step, at least one, so the figure is not round.
        double digit = Math.max(1, FakeNumbers.displayStep(value) / 1000);
        return value + Math.floor(rng.nextDouble() * digit * 0.45);
    }

    /** Takes money off the current balance, keeping its jitter. */
    public void subtractMoney(double amount) {
        addMoney(-amount);
    }

    /**
     * Adds onto the current balance, which can move it up as well as down, never below zero.
     */
    public void addMoney(double change) {
        exact = Math.max(0, exact() + change);
        exactFor = FakeNumbers.formatAmount(exact);
        // The field is written back so the settings show what is actually used, and matching
        // exactFor keeps it from being rolled again.
        money.setValue(exactFor);
        refreshNow();
    }

    /** Rewrites the sidebar now rather than on the next tick. */
    public void refreshNow() {
        applied = "";
        class_310 client = class_310.method_1551();
        if (isEnabled() && client.field_1687 != null && client.field_1724 != null) {
            apply();
        }
    }

    /**
     * Rewrites the server's balance line to the sidebar's own figure. Returns the same text
     * when there is nothing to do.
     */
    public static class_2561 rewriteBalance(class_2561 message) {
        FakeScoreboardModule scoreboard = active();
        if (scoreboard == null || !scoreboard.rewriteBalance.get() || message == null
                || !BALANCE.matcher(message.getString()).matches()) {
            return message;
        }
        // The dollar sign in green, the text and amount in white.
        return class_2561.method_43470("You have ").method_27694(s -> s.method_36139(0xFFFFFF))
                .method_10852(class_2561.method_43470("$").method_27694(s -> s.method_36139(0x55FF55)))
                .method_10852(class_2561.method_43470(" " + scoreboard.exactMoney()).method_27694(s -> s.method_36139(0xFFFFFF)));
    }

    /** Adds an incoming payment to the balance. */
    public static void observeIncomingPayment(class_2561 message) {
        FakeScoreboardModule scoreboard = active();
        if (scoreboard == null || message == null) {
            return;
        }
        Matcher paid = INCOMING_PAY.matcher(message.getString().trim());
        if (!paid.matches()) {
            return;
        }
        Double amount = FakeNumbers.parseAmount(paid.group(2));
        if (amount != null && amount > 0) {
            scoreboard.addMoney(amount); // addMoney already rewrites the sidebar to match
        }
    }

    private static String text(StringSetting setting) {
        return setting.get() == null ? "" : setting.get();
    }

    private String signature() {
        return String.join("\u0001", text(title), text(money), text(shards), text(kills), text(deaths), text(playtime));
    }

    private void tryApply() {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || client.field_1724 == null) {
            return; // stays pending until there is a world
        }
        if (!savedOriginal) {
            originalObjective = client.field_1687.method_8428().method_1189(class_8646.field_45157);
            savedOriginal = true;
        }
        apply();
        pendingApply = false;
    }

    /**
     * Writes the whole sidebar again, unless ours is already showing with the same text.
     */
    private void apply() {
        class_638 world = class_310.method_1551().field_1687;
        if (world == null) {
            return;
        }
        class_269 board = world.method_8428();
        String want = signature();
        class_266 shown = board.method_1189(class_8646.field_45157);
        boolean present = customObjective != null && shown == customObjective;
        if (!present) {
            originalObjective = shown; // what the server shows now, even if it came after the first tick
        }
        if (present && want.equals(applied)) {
            return;
        }
        applied = want;

        cleanupTeams(board);
        if (customObjective != null) {
            try { board.method_1194(customObjective); } catch (Exception ignored) {}
        }
        customObjective = board.method_1168(
                OBJECTIVE_NAME,
                class_274.field_1468,
                colored(text(title), 0xFFFFFF),
                class_274.class_275.field_1472,
                false,
                class_9020.field_47557
        );
        board.method_1158(class_8646.field_45157, customObjective);
        List<class_5250> lines = lines();
        for (int i = 0; i < lines.size(); i++) {
            String teamName = TEAM_PREFIX + i;
            teamNames.add(teamName);

            class_268 team = board.method_1153(teamName);
            if (team != null) {
                board.method_1191(team);
            }
            class_268 fresh = board.method_1171(teamName);
            fresh.method_1138(lines.get(i));
            // Each line's holder is an invisible colour code; the team prefix carries the text.
            String holderName = "§" + Integer.toHexString(i);
            class_9015 holder = class_9015.method_55422(holderName);
            board.method_1155(holder, customObjective);
            // Larger numbers sort higher up the sidebar.
            class_9014 line = board.method_1180(holder, customObjective);
            line.method_55410(lines.size() - i);
            board.method_1172(holderName, fresh);
        }
    }

    /** Hands the sidebar back to what the server put there, with all of this one's teams out of it. */
    private void restore() {
        class_638 world = class_310.method_1551().field_1687;
        if (world == null) {
            // Nothing to remove and nowhere to restore to.
            savedOriginal = false;
            customObjective = null;
            teamNames.clear();
            return;
        }
        try {
            class_269 board = world.method_8428();
            cleanupTeams(board);
            if (customObjective != null) {
                try { board.method_1194(customObjective); } catch (Exception ignored) {}
                customObjective = null;
            }
            try {
                board.method_1158(class_8646.field_45157, originalObjective);
            } catch (Exception giveUp) {
                // Falls back to an empty slot.
                board.method_1158(class_8646.field_45157, null);
            }
        } catch (Exception ignored) {
        }
        originalObjective = null;
        savedOriginal = false;
    }

    private void cleanupTeams(class_269 board) {
        for (String name : teamNames) {
            try {
                class_268 team = board.method_1153(name);
                if (team != null) {
                    board.method_1191(team);
                }
            } catch (Exception ignored) {
            }
        }
        teamNames.clear();
    }

    private List<class_5250> lines() {
        // One line per icon. A missing value shows as nothing.
        String[] values = {
                text(money).toUpperCase(Locale.ROOT),
                text(shards),
                text(kills),
                text(deaths),
                text(playtime)
        };
        List<class_5250> lines = new ArrayList<>();
        for (int i = 0; i < ICONS.length; i++) {
            lines.add(colored(ICONS[i], ICON_COLORS[i]).method_10852(colored(" " + values[i], 0xFFFFFF)));
        }
        return lines;
    }

    private static class_5250 colored(String content, int rgb) {
        return class_2561.method_43470(content).method_10862(class_2583.field_24360.method_27703(class_5251.method_27717(rgb)));
    }
}
