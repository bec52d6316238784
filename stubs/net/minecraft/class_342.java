// Stand-in for Minecraft 1.21.1 class_342 (TextFieldWidget): a one-line text box with a cursor, a maximum length and a change listener.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private int cursor;
    private boolean drawsBackground = true;
    private boolean focusUnlocked = true;
    private boolean editable = true;
    private int editableColor = 0xFFE0E0E0;
    private final int uneditableColor = 0xFF707070;
    private Consumer<String> changedListener;
    private class_2561 placeholder;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.textRenderer = textRenderer;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursor = this.text.length();
        changed();
    }

    public String method_1882() {
        return text;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) {
            text = text.substring(0, maxLength);
            cursor = Math.min(cursor, text.length());
            changed();
        }
    }

    public void method_1863(Consumer<String> listener) {
        this.changedListener = listener;
    }

    public void method_1888(boolean editable) {
        this.editable = editable;
    }

    public void method_1868(int color) {
        this.editableColor = color;
    }

    public void method_1856(boolean focusUnlocked) {
        this.focusUnlocked = focusUnlocked;
    }

    public void method_1858(boolean drawsBackground) {
        this.drawsBackground = drawsBackground;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void method_1862(boolean visible) {
        this.visible = visible;
    }

    public boolean method_1885() {
        return visible;
    }

    /** Typing needs the field visible, focused and editable. */
    private boolean active() {
        return visible && method_25370() && editable;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!active() || !isValidChar(chr)) return false;
        int room = maxLength - text.length();
        if (room > 0) {
            text = text.substring(0, cursor) + chr + text.substring(cursor);
            cursor++;
            changed();
        }
        return true;
    }

    /** Backspace (259), delete (261), right (262), left (263), home (268) and end (269). */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!active()) return false;
        // Modifiers are ignored and there is no selection, so Shift or Ctrl with these keys acts
        // as the plain key; in Minecraft, Shift selects, Ctrl moves or erases by word, and Ctrl
        // with A, C, V or X selects all, copies, pastes or cuts.
        switch (keyCode) {
            case 259 -> {
                if (cursor > 0) {
                    text = text.substring(0, cursor - 1) + text.substring(cursor);
                    cursor--;
                    changed();
                }
            }
            case 261 -> {
                if (cursor < text.length()) {
                    text = text.substring(0, cursor) + text.substring(cursor + 1);
                    changed();
                }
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

    private void changed() {
        if (changedListener != null) changedListener.accept(text);
    }

    /** Draws the box (when it has a background), the visible part of the text or the placeholder, and the cursor when focused. */
    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        if (!visible) return;
        int x = method_46426(), y = method_46427();
        if (drawsBackground) {
            context.method_25294(x - 1, y - 1, x + field_22758 + 1, y + field_22759 + 1, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
            context.method_25294(x, y, x + field_22758, y + field_22759, 0xFF000000);
        }
        int textX = drawsBackground ? x + 4 : x;
        int textY = drawsBackground ? y + (field_22759 - 8) / 2 : y;
        int innerWidth = drawsBackground ? field_22758 - 8 : field_22758;
        int start = 0;
        while (textRenderer.method_1727(text.substring(start, cursor)) > innerWidth) start++;
        String shown = class_327.fit(text.substring(start), innerWidth);
        if (text.isEmpty() && placeholder != null && !method_25370()) {
            context.method_27535(textRenderer, placeholder, textX, textY, editable ? editableColor : uneditableColor);
        } else {
            context.method_25303(textRenderer, shown, textX, textY, editable ? editableColor : uneditableColor);
        }
        // The cursor is drawn on every frame while the field is focused, whereas Minecraft's text
        // field makes it blink.
        if (method_25370()) {
            int cursorX = textX + textRenderer.method_1727(text.substring(start, cursor));
            context.method_25294(cursorX, textY - 1, cursorX + 1, textY + 1 + class_327.LINE_HEIGHT, 0xFFD0D0D0);
        }
    }
}
