/*
 * Shows an error message with an OK button that closes the window. The text lives in a
 * TextWindowState. onMerge sizes the window to that text, draw wraps it inside the content area,
 * and resize keeps the button at the bottom-right corner. Windows built from bounds take
 * DEFAULT_THEME, not the holder's theme.
 */
package cc.fendevo.astraglossa.client.screens.windows;

import cc.fendevo.astraglossa.AGWindowTypes;
import cc.fendevo.astraglossa.client.screens.LinateMenu;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.WindowType;
import cc.fendevo.astraglossa.content.state.TextWindowState;
import cc.fendevo.astraglossa.content.state.WindowState;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.PointRect;

import net.minecraft.class_310;
import net.minecraft.class_332;

public class ErrorWindow extends Window<TextWindowState> {

    public static Theme DEFAULT_THEME = new Theme(0xFFFF9791, 0xFF9D404F, 0xBBFF9791, 0xB0FF9F99, 0xC0F0F0F0);

    LinateMenu.LinateMenuEntry closeButton;

    public ErrorWindow(WindowManager holder, PointRect bounds) {
        // Starts with empty text.
        this(holder, new TextWindowState(AGWindowTypes.ERROR, bounds, "Error", DEFAULT_THEME, "", false));
    }

    public ErrorWindow(WindowManager holder, TextWindowState state) {
        super(holder, state);

        // A 20 by 11 button that closes this window through the holder.
        closeButton = (LinateMenu.LinateMenuEntry) new LinateMenu.LinateMenuEntry(b -> holder.close(this)).named("OK").resize(20, 11);
        // Placed 4 in from the right and bottom edges: an outer corner of (200, 100) puts its
        // origin at (176, 85).
        closeButton.moveTo(bounds().getOuterX() - 4 - closeButton.bounds().width(), bounds().getOuterY() - 4 - closeButton.bounds().height());
        elements().add(closeButton);
    }

    @Override
    public WindowType<TextWindowState, ?> type() {
        return AGWindowTypes.ERROR;
    }
    @Override
    public int minHeight() {
        return 27;
    }

    public ErrorWindow resize(int newX, int newY) {
        super.resize(newX, newY);
        // Repeats the constructor's placement, so the button follows the corner after every
        // resize.
        closeButton.moveTo(bounds().getOuterX() - 4 - closeButton.bounds().width(), bounds().getOuterY() - 4 - closeButton.bounds().height());
        return this;
    }

    @Override
    public void onMerge(WindowState mergedFrom) {
        // The width grows with the square root of the method_27525 value times 2, with a floor of
        // 128. For example, 400 gives 40, so 128 is used, while 10000 gives 200. The window is 10
        // wider than that, and its height is method_44378 at that width, plus the 15 above the
        // text and the 15 the button takes below it.
        int sqrtLength = Math.max((int) Math.sqrt(class_310.method_1551().field_1772.method_27525(state.text())) * 2, 128);
        this.resize(this.bounds().getOriginX() + sqrtLength + 10, this.bounds().getOriginY() + 15 + class_310.method_1551().field_1772.method_44378(state.text(), sqrtLength) + 15);
    }

    /**
     * Replaces only the text; the size stays until onMerge or resize runs.
     */
    public ErrorWindow withText(String newError) {
        state.withText(newError);
        return this;
    }

    public ErrorWindow draw(class_332 context, int mouseX, int mouseY) {
        super.draw(context, mouseX, mouseY);
        // Frame first, then text clipped to the content rectangle; the enable and disable calls
        // must stay paired.
        TabslateScreen.drawRect(context, this.content, theme(), true);
        content.enableScissor(context);
        // The text starts 5 in and 15 down and wraps at the window width minus 10, which after
        // onMerge is sqrtLength, the width it was measured at.
        context.method_51440(class_310.method_1551().field_1772, state.text(), this.bounds().getOriginX() + 5, this.bounds().getOriginY() + 15, this.bounds().width() - 10, theme().text());
        content.disableScissor(context);
        return this;
    }


}
