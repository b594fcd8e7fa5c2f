package com.lorritor.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Cards on the HUD, newest on top: a strip in the card's colour, the glyph and title, and the text
 * under it. Each stays for its own time.
 */
public final class Notifications {
    private record Card(String title, String text, Icons.Type icon, int argb, long until) {}

    private static final List<Card> CARDS = new ArrayList<>();

    private Notifications() {
    }

    public static synchronized void push(String title, String text, Icons.Type icon, int argb, long millis) {
        CARDS.add(0, new Card(title, text, icon, argb, System.currentTimeMillis() + millis));
    }

    /** Draws the cards still showing; expired ones are dropped. Called from the HUD hook. */
    public static synchronized void render(class_332 context) {
        long now = System.currentTimeMillis();
        CARDS.removeIf(card -> card.until() <= now);
        class_327 font = class_310.method_1551().field_1772;
        int y = 4;
        for (Card card : CARDS) {
            String title = card.icon().glyph + " " + card.title();
            int width = Math.max(font.method_1727(title), font.method_1727(card.text())) + 12;
            int height = font.field_2000 * 2 + 8;
            context.method_25294(4, y, 4 + width, y + height, 0xC0101010);
            context.method_25294(4, y, 6, y + height, card.argb() | 0xFF000000);
            context.method_51433(font, title, 10, y + 3, card.argb() | 0xFF000000, true);
            context.method_51433(font, card.text(), 10, y + 5 + font.field_2000, 0xFFDDDDDD, false);
            y += height + 4;
        }
    }
}
