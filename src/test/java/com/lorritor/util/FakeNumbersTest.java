/*
 * Checks FakeNumbers.parseAmount, which reads amounts with commas, a leading dollar sign and k, M,
 * b or T suffixes, and formatAmount, which writes an amount in the largest unit that fits.
 */
package com.lorritor.util;

import static com.lorritor.util.FakeNumbers.formatAmount;
import static com.lorritor.util.FakeNumbers.parseAmount;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class FakeNumbersTest {
    @Test
    void parsesPlainAndShorthand() {
        assertEquals(250.0, parseAmount("250"));
        assertEquals(1234.5, parseAmount("1,234.50"));
        assertEquals(20.0, parseAmount("$20"));
        assertEquals(250e3, parseAmount("250k"));
        assertEquals(1.5e6, parseAmount("1.5M"));
        assertEquals(2e9, parseAmount("2b"));
        assertEquals(1e12, parseAmount("1T"));
        // An unknown word, an unknown suffix or null gives null rather than an exception.
        assertNull(parseAmount("lots"));
        assertNull(parseAmount("5x"));
        assertNull(parseAmount(null));
    }

    @Test
    void formatsInLargestUnit() {
        // Below 1000 the number is written as it is. 1235 rounds to two decimals as 1.24K, and
        // 1.5M and 1T drop their trailing zeros.
        assertEquals("950", formatAmount(950));
        assertEquals("1.5M", formatAmount(1_500_000));
        assertEquals("1.24K", formatAmount(1235));
        assertEquals("1T", formatAmount(1e12));
        // T is the largest unit, so 2e15 becomes 2000T.
        assertEquals("2000T", formatAmount(2e15));
    }
}
