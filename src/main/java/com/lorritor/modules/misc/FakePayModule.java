package com.lorritor.modules.misc;

import com.lorritor.modules.BooleanSetting;
import com.lorritor.modules.Module;
import com.lorritor.modules.StringSetting;
import com.lorritor.util.FakeNumbers;

import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3417;

/**
 * Catches the pay command and shows a fake receipt instead.
 *
 * <p>The receipt is produced locally and only you see it. When the fake scoreboard is on, its
 * balance goes down by the amount paid.</p>
 */
public class FakePayModule extends Module {
    public final StringSetting command = addSetting(new StringSetting("Command", "The command it catches, without the slash.", "pay"));
    public final StringSetting currency = addSetting(new StringSetting("Currency", "Shown before the amount.", "$"));
    public final BooleanSetting chat = addSetting(new BooleanSetting("In chat", "A line in your own chat, visible only to you.", true));
    public final BooleanSetting actionBar = addSetting(new BooleanSetting("Above the hotbar", true));
    public final BooleanSetting sound = addSetting(new BooleanSetting("Play a ding", true));

    private static FakePayModule instance;

    public FakePayModule() {
        super("Fake Pay", "MISC", "Blocks /pay and shows a fake receipt. Only you see it.");
        instance = this;
    }

    public static FakePayModule active() {
        return instance != null && instance.isEnabled() ? instance : null;
    }

    /** Whether this command is one this module catches. */
    public boolean matches(String message) {
        return parse(message) != null;
    }

    /**
     * Shows the receipt when the command is one this module catches. Returns whether it did.
     */
    public boolean handleWithNotify(String message) {
        String[] parts = parse(message);
        if (parts == null) {
            return false;
        }
        showReceipt(parts[1], parts[2]);
        return true;
    }

    public void showReceipt(String target, String amount) {
        // A readable amount is shown formatted; anything else is shown as typed.
        Double parsed = FakeNumbers.parseAmount(amount);
        String amountStr = parsed != null ? FakeNumbers.formatAmount(parsed) : amount;
        class_2561 text = class_2561.method_43470("You paid ").method_27692(class_124.field_1068)
                .method_10852(class_2561.method_43470(target).method_27694(s -> s.method_36139(0xFFFFFF)))
                .method_10852(class_2561.method_43470(" " + currency.get()).method_27694(s -> s.method_36139(0x00FF00)))
                .method_10852(class_2561.method_43470(" " + amountStr).method_27694(s -> s.method_36139(0xFFFFFF)));

        class_310 client = class_310.method_1551();
        // Everything touching the player runs on the client thread.
        client.execute(() -> {
            if (client.field_1724 == null) {
                return;
            }
            if (actionBar.get()) {
                client.field_1724.method_7353(text, true);
            }
            if (chat.get()) {
                client.field_1724.method_7353(text, false);
            }
            if (sound.get()) {
                client.method_1483().method_4873(class_1109.method_4758(class_3417.field_15224, 1.0F));
            }
            // The fake scoreboard's balance goes down by the amount paid.
            FakeScoreboardModule scoreboard = FakeScoreboardModule.active();
            if (parsed != null && scoreboard != null) {
                scoreboard.subtractMoney(parsed);
            }
        });
    }

    /**
     * Splits the command into its parts. Returns null when it is not the configured command
     * with at least two arguments.
     */
    private String[] parse(String raw) {
        if (raw == null) {
            return null;
        }
        String message = raw.trim();
        if (message.startsWith("/")) {
            message = message.substring(1).trim();
        }
        String[] parts = message.split("\\s+");
        if (parts.length < 3) {
            return null;
        }
        String want = command.get() == null || command.get().isBlank() ? "pay" : command.get().trim().replaceFirst("^/", "");
        return parts[0].equalsIgnoreCase(want) ? parts : null;
    }
}
