// Stand-in for Minecraft 1.21.1 class_327 (TextRenderer): a fixed 5 px per character and 9 px per line.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    static final int LINE_HEIGHT = 9;
    static final int CHAR_WIDTH = 5;

    static int charWidth(char c) {
        return CHAR_WIDTH;
    }

    public int method_1727(String text) {
        if (text == null) return 0;
        int width = 0;
        for (int i = 0; i < text.length(); i++) width += charWidth(text.charAt(i));
        return width;
    }

    public int method_27525(class_5348 text) {
        return method_1727(text.getString());
    }

    /** Wraps at spaces (a word longer than a line is cut); every '\n' starts a new line; empty text has no lines. */
    public List<class_5481> method_1728(class_5348 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        for (String line : wrap(text.getString(), width)) lines.add(class_5481.of(line));
        return lines;
    }

    public int method_44378(class_5348 text, int width) {
        return LINE_HEIGHT * wrap(text.getString(), width).size();
    }

    /** The longest start of the text that fits in the width. */
    static String fit(String text, int width) {
        int used = 0;
        for (int i = 0; i < text.length(); i++) {
            used += charWidth(text.charAt(i));
            if (used > width) return text.substring(0, i);
        }
        return text;
    }

    static List<String> wrap(String text, int width) {
        List<String> lines = new ArrayList<>();
        if (text.isEmpty()) return lines;
        for (String paragraph : text.split("\n", -1)) {
            String rest = paragraph;
            while (new class_327().method_1727(rest) > width) {
                String head = fit(rest, width);
                int cut = head.length() < rest.length() && rest.charAt(head.length()) == ' ' ? head.length() : head.lastIndexOf(' ');
                if (cut > 0) {
                    lines.add(rest.substring(0, cut));
                    rest = rest.substring(cut + 1);
                } else {
                    head = head.isEmpty() ? rest.substring(0, 1) : head;
                    lines.add(head);
                    rest = rest.substring(head.length());
                }
            }
            lines.add(rest);
        }
        return lines;
    }
}
