// Stand-in for Minecraft 1.21.1 class_465 (HandledScreen): a screen showing a screen handler over a 176x166 background centred in the screen.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    private static final int BACKGROUND_WIDTH = 176;
    private static final int BACKGROUND_HEIGHT = 166;

    protected final T field_2797;
    /** focusedSlot: the slot under the mouse, found while rendering. */
    protected class_1735 field_2787;
    private int left;
    private int top;
    /** The button of a click made while carrying a stack; the carried stack is put down when that button is released. */
    private int heldButton = -1;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    @Override
    protected void method_25426() {
        left = (field_22789 - BACKGROUND_WIDTH) / 2;
        top = (field_22790 - BACKGROUND_HEIGHT) / 2;
    }

    /**
     * Draws the background and the screen, then, in background coordinates, every enabled slot's stack (the slot under the
     * mouse becomes field_2787), the foreground, and the carried stack under the mouse.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_51448().method_22903();
        context.method_51448().method_46416(left, top, 0.0F);
        field_2787 = null;
        for (class_1735 slot : field_2797.field_7761) {
            if (!slot.method_7682()) continue;
            context.method_51427(slot.method_7677(), slot.field_7873, slot.field_7872);
            context.method_51432(field_22793, slot.method_7677(), slot.field_7873, slot.field_7872, null);
            if (method_2387(slot, mouseX, mouseY)) field_2787 = slot;
        }
        method_2388(context, mouseX, mouseY);
        class_1799 carried = field_2797.method_34255();
        if (!carried.method_7960()) method_2382(context, carried, mouseX - left - 8, mouseY - top - 8, null);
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

    /** isPointOverSlot: the 16x16 slot square, grown by 1 on each side. */
    protected boolean method_2387(class_1735 slot, double mouseX, double mouseY) {
        double x = mouseX - left, y = mouseY - top;
        return x >= slot.field_7873 - 1 && x < slot.field_7873 + 17 && y >= slot.field_7872 - 1 && y < slot.field_7872 + 17;
    }

    /** isClickOutsideBounds. */
    protected boolean method_2381(double mouseX, double mouseY, int left, int top, int button) {
        return mouseX < left || mouseY < top || mouseX >= left + BACKGROUND_WIDTH || mouseY >= top + BACKGROUND_HEIGHT;
    }

    /** onMouseClick: the click goes to the menu through the interaction manager (and so to the server). */
    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
        class_310 client = field_22787 != null ? field_22787 : class_310.method_1551();
        client.field_1761.method_2906(field_2797.field_7763, slotId, button, actionType, client.field_1724);
    }

    /** An empty hand picks up from the slot under the mouse at once; a carried stack is put down on release. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0 && button != 1) return false;
        if (field_2797.method_34255().method_7960()) {
            clickAt(mouseX, mouseY, button);
            heldButton = -1;
        } else {
            heldButton = button;
        }
        return true;
    }

    /** Puts the carried stack down where the button that took it is released: a slot, or outside (thrown). */
    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (button == heldButton && !field_2797.method_34255().method_7960()) clickAt(mouseX, mouseY, button);
        heldButton = -1;
        return true;
    }

    /** Closing also leaves the menu: the player has no open menu afterwards. */
    @Override
    public void method_25419() {
        class_310 client = field_22787 != null ? field_22787 : class_310.method_1551();
        if (client.field_1724 != null) client.field_1724.method_7346();
        super.method_25419();
    }

    @Override
    public T method_17577() {
        return field_2797;
    }

    private void clickAt(double mouseX, double mouseY, int button) {
        class_1735 slot = null;
        for (class_1735 candidate : field_2797.field_7761) {
            if (candidate.method_7682() && method_2387(candidate, mouseX, mouseY)) {
                slot = candidate;
                break;
            }
        }
        int slotId = method_2381(mouseX, mouseY, left, top, button) ? -999 : slot != null ? slot.field_7874 : -1;
        if (slotId != -1) method_2383(slot, slotId, button, class_1713.field_7790);
    }
}
