// Stand-in for Minecraft 1.21.1 class_5250 (MutableText): a text whose siblings and style can be changed.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class class_5250 implements class_2561 {
    private final class_7417 content;
    private final List<class_2561> siblings = new ArrayList<>();
    private final Set<class_124> formattings = EnumSet.noneOf(class_124.class);
    /**
     * A style here is only this colour plus the formatting flags, while the game's Style also
     * holds click and hover events, an insertion string and a font, so this stub never keeps or
     * compares those.
     */
    private Integer color;

    private class_5250(class_7417 content) {
        this.content = content;
    }

    public static class_5250 method_43477(class_7417 content) {
        return new class_5250(content);
    }

    static class_5250 literal(String string) {
        return new class_5250(new Literal(string));
    }

    @Override
    public class_7417 method_10851() {
        return content;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        if (formatting == class_124.field_1070) {
            formattings.clear();
            color = null;
        } else if (formatting.colorValue() != null) {
            color = formatting.colorValue();
        } else {
            formattings.add(formatting);
        }
        return this;
    }

    public class_5250 method_54663(int rgb) {
        color = rgb & 0xFFFFFF;
        return this;
    }

    /** The RGB colour of this text's own style, or null when it has none. */
    Integer color() {
        return color;
    }

    @Override
    public String getString() {
        StringBuilder builder = new StringBuilder(content.getString());
        for (class_2561 sibling : siblings) builder.append(sibling.getString());
        return builder.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 other && content.equals(other.content) && siblings.equals(other.siblings)
                && formattings.equals(other.formattings) && java.util.Objects.equals(color, other.color);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(content, siblings, formattings, color);
    }

    @Override
    public String toString() {
        return "text{" + content + ", siblings=" + siblings + ", color=" + color + ", formats=" + formattings + "}";
    }

    private record Literal(String string) implements class_7417 {
        @Override
        public String getString() {
            return string;
        }

        @Override
        public String toString() {
            return "literal{" + string + "}";
        }
    }
}
