// Stand-in for Minecraft's screen (class_437): a plain working replacement.
package net.minecraft;

public class class_437 {
    private final class_2561 title;

    protected class_437(class_2561 title) { this.title = title; }
    public class_2561 method_25440() { return title; }

    /** Stand-in only: the screen's text below its title ("" when none). */
    public String text() { return ""; }
}
