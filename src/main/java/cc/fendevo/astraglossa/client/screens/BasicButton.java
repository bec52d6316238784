/*
 * A rectangular push button: a click marks it pressed and runs clickAction, a release clears the
 * flag and runs releaseAction, and drawing picks its border colours from the flag. ControlButton
 * is the same button with a fixed small size.
 */
package cc.fendevo.astraglossa.client.screens;

import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.PointRect;

import java.util.function.Consumer;

import net.minecraft.class_332;

public class BasicButton implements Interactable {
    final PointRect bounds;
    boolean pressed = false;

    /**
     * A shared do-nothing action that the one-argument constructor passes for both callbacks, so
     * neither callback is null there.
     */
    public static Consumer<BasicButton> noAction = clickedButton -> {};
    public Consumer<BasicButton> clickAction;
    public Consumer<BasicButton> releaseAction;

    public BasicButton(PointRect bounds) {
        this(bounds, noAction, noAction);
    }

    public BasicButton(PointRect bounds, Consumer<BasicButton> clickAction, Consumer<BasicButton> releaseAction) {
        this.bounds = bounds;
        this.clickAction = clickAction;
        this.releaseAction = releaseAction;
    }

    @Override
    public boolean pressed() {
        return pressed;
    }

    @Override
    public PointRect bounds() {
        return bounds;
    }

    @Override
    public Interactable onClick(int x, int y, boolean left) {
        // The flag is set before the action runs, so the callback reads pressed() as true.
        pressed = true;
        clickAction.accept(this);
        return this;
    }

    @Override
    public Interactable onRelease(int x, int y, boolean left) {
        pressed = false;
        releaseAction.accept(this);
        return this;
    }

    @Override
    public Interactable draw(class_332 context, int mouseX, int mouseY) {
        TabslateScreen.drawGradient(context, bounds(), -50630, -2949061);
        // The two border colours swap places while the button is pressed.
        TabslateScreen.drawRect(context, bounds(), pressed ? -6287028 : -26205, pressed ? -26205 : -6287028);

        return this;
    }

    public static class ControlButton extends BasicButton {
        public ControlButton(int x, int y, Consumer<BasicButton> clickAction, Consumer<BasicButton> releaseAction) {
            // The outer corner sits 8 across and 3 down from the given origin.
            super(new PointRect(x, y, x + 8, y + 3), clickAction, releaseAction);
        }
    }
}
