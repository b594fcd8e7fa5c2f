// Stand-in for Minecraft's disconnected screen (class_419): a plain working replacement.
package net.minecraft;

public class class_419 extends class_437 {
    private final class_2561 reason;

    /**
     * The parent is not kept, where the game's screen keeps it to go back to.
     */
    public class_419(class_437 parent, class_2561 title, class_2561 reason) {
        super(title);
        this.reason = reason;
    }

    @Override
    public String text() { return reason.getString(); }
}
