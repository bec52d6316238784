// Stand-in for Minecraft 1.21.1 class_327 (TextRenderer): a fixed-width font, 6 px per character and 9 px per line.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    static final int CHAR_WIDTH = 6;
    static final int LINE_HEIGHT = 9;

    public int method_1727(String text) {
        return text == null ? 0 : text.length() * CHAR_WIDTH;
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

    static List<String> wrap(String text, int width) {
        List<String> lines = new ArrayList<>();
        if (text.isEmpty()) return lines;
        int max = Math.max(1, width / CHAR_WIDTH);
        for (String paragraph : text.split("\n", -1)) {
            String rest = paragraph;
            while (rest.length() > max) {
                int cut = rest.lastIndexOf(' ', max);
                if (cut > 0) {
                    lines.add(rest.substring(0, cut));
                    rest = rest.substring(cut + 1);
                } else {
                    lines.add(rest.substring(0, max));
                    rest = rest.substring(max);
                }
            }
            lines.add(rest);
        }
        return lines;
    }
}
