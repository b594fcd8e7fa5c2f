// Stand-in for Minecraft's scoreboard (class_269): a plain working replacement.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_269 {
    private final Map<String, class_266> objectives = new LinkedHashMap<>();
    private final Map<class_8646, class_266> slots = new EnumMap<>(class_8646.class);
    private final Map<String, class_268> teams = new LinkedHashMap<>();
    private final Map<String, class_268> teamOf = new HashMap<>();
    private final Map<class_266, Map<String, class_9014>> scores = new HashMap<>();

    /** The objective shown in the slot, or null. */
    public class_266 method_1189(class_8646 slot) { return slots.get(slot); }

    /** Shows the objective in the slot (null empties it). */
    public void method_1158(class_8646 slot, class_266 objective) {
        if (objective == null) {
            slots.remove(slot);
        } else {
            slots.put(slot, objective);
        }
    }

    /**
     * The criterion, render type, auto-update flag and number format are dropped here; a Minecraft
     * objective keeps them all.
     */
    public class_266 method_1168(String name, class_274 criterion, class_2561 displayName,
                                 class_274.class_275 renderType, boolean autoUpdate, class_9020 numberFormat) {
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective with the name '" + name + "' already exists!");
        }
        class_266 objective = new class_266(name, displayName);
        objectives.put(name, objective);
        return objective;
    }

    /** Removes the objective, its scores and its display slots. */
    public void method_1194(class_266 objective) {
        objectives.remove(objective.name, objective);
        scores.remove(objective);
        slots.values().removeIf(o -> o == objective);
    }

    public class_268 method_1153(String name) { return teams.get(name); }

    public class_268 method_1171(String name) {
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        }
        class_268 team = new class_268(name);
        teams.put(name, team);
        return team;
    }

    /** Removes the team; its members belong to no team after. */
    public void method_1191(class_268 team) {
        teams.remove(team.name, team);
        teamOf.values().removeIf(t -> t == team);
    }

    /** Puts the holder in the team, out of any other. */
    public boolean method_1172(String holder, class_268 team) {
        // Membership lives only in this map here; Minecraft also adds the holder to the team's own
        // player list.
        teamOf.put(holder, team);
        return true;
    }

    /** The holder's score for the objective, made (at 0) when it has none. */
    public class_9014 method_1180(class_9015 holder, class_266 objective) {
        return scores.computeIfAbsent(objective, o -> new LinkedHashMap<>())
                .computeIfAbsent(holder.name, h -> new class_9014());
    }

    public void method_1155(class_9015 holder, class_266 objective) {
        Map<String, class_9014> of = scores.get(objective);
        if (of != null) {
            of.remove(holder.name);
        }
    }

    /**
     * Stand-in only: what the sidebar shows: the objective's title, then up to 15 lines (team
     * prefix + holder; teams here have no suffix), highest score first, ties by holder name.
     */
    public List<String> sidebarLines() {
        class_266 objective = slots.get(class_8646.field_45157);
        List<String> out = new ArrayList<>();
        if (objective == null) {
            return out;
        }
        out.add(objective.displayName.getString());
        scores.getOrDefault(objective, Map.of()).entrySet().stream()
                .sorted(Comparator.<Map.Entry<String, class_9014>>comparingInt(e -> -e.getValue().value)
                        .thenComparing(Map.Entry::getKey, String.CASE_INSENSITIVE_ORDER))
                .limit(15)
                .forEach(e -> {
                    class_268 team = teamOf.get(e.getKey());
                    out.add(team == null ? e.getKey() : team.prefix.getString() + e.getKey());
                });
        return out;
    }
}
