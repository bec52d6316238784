// Stand-in for Minecraft 1.21.1 class_7528 (ScrollableWidget): a boxed widget whose contents are clipped to the box.
package net.minecraft;

public abstract class class_7528 extends class_339 {
    public class_7528(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /** Draws the box, then the contents clipped to the inside of the box. */
    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        if (!visible) return;
        int x = method_46426(), y = method_46427();
        method_52233(context, x, y, field_22758, field_22759);
        context.method_44379(x + 1, y + 1, x + field_22758 - 1, y + field_22759 - 1);
        renderContents(context, mouseX, mouseY, delta);
        context.method_44380();
    }

    /** A border (white when focused, grey otherwise) around a black inside. */
    protected void method_52233(class_332 context, int x, int y, int width, int height) {
        context.method_25294(x, y, x + width, y + height, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
        context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
    }

    abstract void renderContents(class_332 context, int mouseX, int mouseY, float delta);
}
