// Stand-in for Minecraft's mutable text (class_5250): a plain working replacement.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String content;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String content) { this.content = content; }

    /** Appends a sibling. */
    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    /** Applies a formatting to the style. */
    public class_5250 method_27692(class_124 formatting) {
        style = style.with(formatting);
        return this;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styler) {
        style = styler.apply(style);
        return this;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(content);
        for (class_2561 sibling : siblings) {
            out.append(sibling.getString());
        }
        return out.toString();
    }
}
