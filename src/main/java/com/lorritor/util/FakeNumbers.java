package com.lorritor.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Money amounts as players type them: plain, with commas and a dollar sign, or short like 1.5M. */
public final class FakeNumbers {
    private static final Pattern AMOUNT = Pattern.compile("\\$?\\s*(\\d[\\d,]*(?:\\.\\d+)?)\\s*([kmbt]?)", Pattern.CASE_INSENSITIVE);
    private static final String SUFFIXES = "KMBT";

    private FakeNumbers() {
    }

    /** The amount, or null when the text is no amount. */
    public static Double parseAmount(String text) {
        if (text == null) return null;
        Matcher m = AMOUNT.matcher(text.trim());
        if (!m.matches()) return null;
        double value = Double.parseDouble(m.group(1).replace(",", ""));
        String suffix = m.group(2).toUpperCase(Locale.ROOT);
        return suffix.isEmpty() ? value : value * Math.pow(1000, SUFFIXES.indexOf(suffix) + 1);
    }

    /** The unit the amount is shown in: 1, 1e3, 1e6, 1e9 or 1e12. */
    public static double displayStep(double value) {
        double step = 1;
        while (step < 1e12 && Math.abs(value) >= step * 1000) step *= 1000;
        return step;
    }

    /** Shorthand: the largest unit not above the value, at most two decimals, 1500000 → 1.5M. */
    public static String formatAmount(double value) {
        double step = displayStep(value);
        String digits = BigDecimal.valueOf(value / step).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
        int unit = (int) Math.round(Math.log10(step) / 3);
        return unit == 0 ? digits : digits + SUFFIXES.charAt(unit - 1);
    }
}
