// Stand-in for Minecraft's client world (class_638): a plain working replacement.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
    /** The reason given when quitting a server. */
    public static final class_2561 field_61021 = class_2561.method_43470("Quitting");

    private final class_631 chunks = new class_631(this);
    /**
     * A plain list, so adding a player twice lists it twice; the game's world replaces an entity
     * already there with the same id.
     */
    private final List<class_742> players = new ArrayList<>();

    /** Stand-in only: an overworld from Y -64, 384 blocks high. */
    public class_638() {
        super(new class_5321<>(class_2960.method_60656("dimension"), class_2960.method_60656("overworld")), -64, 384);
    }

    public class_631 method_2935() { return chunks; }

    @Override
    public class_631 method_8398() { return chunks; }

    /** The players in the world, the own player included. */
    public List<class_742> method_18456() { return players; }

    /** Stand-in only: adds a player to the world. */
    public void addPlayer(class_742 player) { players.add(player); }
}
