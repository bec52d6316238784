// Stand-in for Minecraft 1.21.1 class_7529 (EditBoxWidget): a multi-line text box that wraps its text to its width.
package net.minecraft;

public class class_7529 extends class_7528 {
    private static final int PADDING = 4;

    private final class_327 textRenderer;
    private final class_2561 placeholder;
    private String text = "";
    private int cursor;
    private int maxLength = Integer.MAX_VALUE;

    public class_7529(class_327 textRenderer, int x, int y, int width, int height, class_2561 placeholder, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
        this.placeholder = placeholder;
    }

    public void method_44400(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursor = this.text.length();
    }

    public String method_44405() {
        return text;
    }

    /** Typing needs the box visible and focused. */
    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!visible || !method_25370() || !isValidChar(chr)) return false;
        insert(String.valueOf(chr));
        return true;
    }

    /** Enter (257, 335) adds a line break; backspace (259), delete (261), right (262), left (263), home (268), end (269). */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Modifiers are ignored and only these keys act. The game's box also handles selection, up
        // and down moves, Ctrl word deletion, and copy, cut, paste and select-all.
        switch (keyCode) {
            case 257, 335 -> insert("\n");
            case 259 -> {
                if (cursor > 0) {
                    text = text.substring(0, cursor - 1) + text.substring(cursor);
                    cursor--;
                }
            }
            case 261 -> {
                if (cursor < text.length()) text = text.substring(0, cursor) + text.substring(cursor + 1);
            }
            case 262 -> cursor = Math.min(text.length(), cursor + 1);
            case 263 -> cursor = Math.max(0, cursor - 1);
            case 268 -> cursor = 0;
            case 269 -> cursor = text.length();
            default -> {
                return false;
            }
        }
        return true;
    }

    private void insert(String s) {
        int room = maxLength - text.length();
        if (room <= 0) return;
        if (s.length() > room) s = s.substring(0, room);
        text = text.substring(0, cursor) + s + text.substring(cursor);
        cursor += s.length();
    }

    /** The placeholder when empty and unfocused, else the wrapped text with shadow. */
    @Override
    void renderContents(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426() + PADDING, y = method_46427() + PADDING, width = field_22758 - 2 * PADDING;
        if (text.isEmpty() && !method_25370()) {
            context.method_51440(textRenderer, placeholder, x, y, width, 0xCCE0E0E0);
            return;
        }
        // No cursor or selection is drawn and nothing scrolls, unlike the game's box.
        for (String line : class_327.wrap(text, width)) {
            context.method_25303(textRenderer, line, x, y, 0xFFE0E0E0);
            y += class_327.LINE_HEIGHT;
        }
    }
}
