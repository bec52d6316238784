// Stand-in for Minecraft 1.21.1 class_339 (ClickableWidget): a widget with position, size, visibility, focus and alpha.
package net.minecraft;

public abstract class class_339 implements class_364 {
    protected int field_22758;
    protected int field_22759;
    private int x;
    private int y;
    private class_2561 message;
    private boolean focused;
    boolean visible = true;
    float alpha = 1.0F;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public void method_48229(int x, int y) {
        method_46421(x);
        method_46419(y);
    }

    public void method_25358(int width) {
        this.field_22758 = width;
    }

    public void method_25350(float alpha) {
        this.alpha = alpha;
    }

    /** Draws the widget when it is visible. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (visible) method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean method_25370() {
        return focused;
    }

    /** The character a text widget accepts: printable, not the section sign, not DEL. */
    static boolean isValidChar(char chr) {
        return chr != '\u00a7' && chr >= ' ' && chr != 127;
    }
}
