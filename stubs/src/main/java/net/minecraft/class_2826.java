// Stand-in for Minecraft's 16x16x16 chunk section (class_2826): a plain working replacement.
package net.minecraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

public class class_2826 {
    private final class_2680[] states = new class_2680[4096];
    /** Each state in the section with how many cells hold it. */
    private final Map<class_2680, Integer> palette = new HashMap<>();
    private int nonAir;

    class_2826() {
        class_2680 air = class_2246.field_10124.method_9564();
        Arrays.fill(states, air);
        palette.put(air, states.length);
    }

    /** Holds only air. */
    public boolean method_38292() { return nonAir == 0; }

    /** Whether any state in the section matches: a palette check. */
    public boolean method_19523(Predicate<class_2680> test) {
        // States leave this palette once no cell holds them, so the check is exact; Minecraft's
        // palettes keep stale states and may answer true.
        for (class_2680 state : palette.keySet()) {
            if (test.test(state)) {
                return true;
            }
        }
        return false;
    }

    /** The state at local coordinates (0-15 each). */
    public class_2680 method_12254(int x, int y, int z) { return states[index(x, y, z)]; }

    void set(int x, int y, int z, class_2680 state) {
        int i = index(x, y, z);
        class_2680 old = states[i];
        if (old == state) {
            return;
        }
        states[i] = state;
        palette.merge(old, -1, (a, b) -> a + b == 0 ? null : a + b);
        palette.merge(state, 1, Integer::sum);
        nonAir += (state.method_26215() ? 0 : 1) - (old.method_26215() ? 0 : 1);
    }

    private static int index(int x, int y, int z) { return (y & 15) << 8 | (z & 15) << 4 | (x & 15); }
}
