// Stand-in for Minecraft 1.21.1 class_465 (HandledScreen): a screen showing a screen handler over a 176x166 background centred in the screen.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    private static final int BACKGROUND_WIDTH = 176;
    private static final int BACKGROUND_HEIGHT = 166;

    protected final T field_2797;
    protected class_1735 field_2787;
    private int left;
    private int top;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    @Override
    protected void method_25426() {
        left = (field_22789 - BACKGROUND_WIDTH) / 2;
        top = (field_22790 - BACKGROUND_HEIGHT) / 2;
    }

    /** Draws the background, then the screen, then the foreground in background coordinates. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_51448().method_22903();
        context.method_51448().method_46416(left, top, 0.0F);
        method_2388(context, mouseX, mouseY);
        context.method_51448().method_22909();
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    /** Draws the title at (8, 6). */
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, field_22785, 8, 6, 0xFF404040, false);
    }

    /** Draws a stack with its count label, lifted above the slots. */
    protected void method_2382(class_332 context, class_1799 stack, int x, int y, String amountText) {
        context.method_51448().method_22903();
        context.method_51448().method_46416(0.0F, 0.0F, 232.0F);
        context.method_51427(stack, x, y);
        context.method_51432(field_22793, stack, x, y, amountText);
        context.method_51448().method_22909();
    }

    protected boolean method_2381(double mouseX, double mouseY, int left, int top, int button) {
        return mouseX < left || mouseY < top || mouseX >= left + BACKGROUND_WIDTH || mouseY >= top + BACKGROUND_HEIGHT;
    }

    @Override
    public T method_17577() {
        return field_2797;
    }
}
