// Stand-in for Minecraft 1.21.1 class_437 (Screen): a GUI screen with a size, a focused element and input events.
package net.minecraft;

public abstract class class_437 implements class_4069 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_310 field_22787;
    protected class_327 field_22793;
    private class_364 focused;
    private boolean selfFocused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Sets the client and the size, then runs method_25426. */
    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25410(class_310 client, int width, int height) {
        method_25423(client, width, height);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /** Closes the screen by opening none. */
    public void method_25419() {
        class_310 client = field_22787 != null ? field_22787 : class_310.method_1551();
        client.method_1507(null);
    }

    /** Escape (256) closes the screen; other keys go to the focused element. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        return class_4069.super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    @Override
    public class_364 method_25399() {
        return focused;
    }

    /** Unfocuses the old focused element, focuses the new one and keeps it. */
    @Override
    public void method_25395(class_364 element) {
        if (focused != null) focused.method_25365(false);
        if (element != null) element.method_25365(true);
        focused = element;
    }

    @Override
    public void method_25365(boolean focused) {
        this.selfFocused = focused;
    }

    @Override
    public boolean method_25370() {
        return selfFocused;
    }
}
