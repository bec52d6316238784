/*
 * A clickable rectangle whose pressed flag is set by onClick and cleared by onRelease, with the
 * matching Consumer called after each change. draw renders a gradient and a border from the theme,
 * and both change with that flag. ControlButton fixes the rectangle's size relative to the given
 * corner, and ImageButton draws a texture region over that frame.
 */
package cc.fendevo.astraglossa.client.screens.basic;

import cc.fendevo.astraglossa.AstraGlossa;
import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.PointRect;

import java.util.function.Consumer;

import net.minecraft.class_2960;
import net.minecraft.class_332;

public class BasicButton implements Interactable {

    /**
     * Shared no-op action; a button given it for both actions only toggles its pressed look.
     */
    public static Consumer<BasicButton> noAction = element -> {};

    final PointRect bounds;

    boolean pressed = false;


    public Consumer<BasicButton> clickAction;
    public Consumer<BasicButton> releaseAction;

    public static Theme DEFAULT_THEME = new Theme(0xFFC2CEDF, 0xFF304E78, 0xFFA5CFFF, 0xFF7288A7, 0xB0FFFFFF);

    /**
     * Read from DEFAULT_THEME as each button is constructed, so reassigning DEFAULT_THEME only
     * affects buttons made afterward.
     */
    Theme theme = DEFAULT_THEME;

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
    public Theme theme() {
        return theme;
    }

    @Override
    public BasicButton themed(Theme theme) {
        this.theme = theme;
        return this;
    }

    @Override
    public Interactable onClick(int x, int y, boolean left) {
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
    public Interactable unHover(int x, int y) {
        return this;
    }

    @Override
    public Interactable draw(class_332 context, int mouseX, int mouseY) {
        TabslateScreen.drawGradient(context, bounds(), theme(), pressed);
        TabslateScreen.drawRect(context, bounds(), theme(), pressed);
        return this;
    }

    public static class ControlButton extends BasicButton {

        public ControlButton(int x, int y, Consumer<BasicButton> clickAction, Consumer<BasicButton> releaseAction) {
            // The outer corner is x + 8, y + 6, e.g. (100, 20) gives a rect from (100, 20) to
            // (108, 26).
            super(new PointRect(x, y, x + 8, y + 6), clickAction, releaseAction);
        }

        public static class ImageButton extends ControlButton {

            // todo refactor all textures
            public static class_2960 STELE_MENU_TEXTURE = AstraGlossa.path("textures/gui/linate.png");

            /**
             * Top-left corner of the region of STELE_MENU_TEXTURE that draw copies.
             */
            int u, v;

            /**
             * Only a release action is taken; clicking just sets pressed, because the click action
             * is noAction.
             */
            public ImageButton(int x, int y, Consumer<BasicButton> releaseAction, int u, int v) {
                super(x, y, noAction, releaseAction);
                this.u = u;
                this.v = v;
            }

            @Override
            public ImageButton draw(class_332 graphics, int mouseX, int mouseY) {
                // The frame is drawn first, so the 9 by 7 region of the 64 by 64 texture lands on
                // top of it at the bounds origin.
                super.draw(graphics, mouseX, mouseY);
                graphics.method_25290(STELE_MENU_TEXTURE, bounds().getOriginX(), bounds().getOriginY(), u, v, 9, 7, 64, 64);
                return this;
            }
        }
    }
}
