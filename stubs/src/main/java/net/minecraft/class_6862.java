// Stand-in for Minecraft's tag key (class_6862): a plain working replacement.
package net.minecraft;

import java.util.function.Predicate;

public final class class_6862<T> {
    /** Which registry paths are in the tag (the stand-in has no data packs to read tags from). */
    private final Predicate<String> members;

    class_6862(Predicate<String> members) { this.members = members; }

    boolean contains(class_2960 entry) {
        // Only the minecraft namespace can match, so no other namespace's block is ever a member.
        return entry != null && entry.method_12836().equals("minecraft") && members.test(entry.method_12832());
    }
}
