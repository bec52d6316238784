/*
 * Shows an informational message with a button that closes the window. onMerge sizes the window to
 * its text, and draw wraps the text inside the content area. It works like ErrorWindow but takes
 * the holder's theme and can label its button differently. resize keeps the button 4 in from the
 * bottom-right corner.
 */
package cc.fendevo.astraglossa.client.screens.windows;

import cc.fendevo.astraglossa.AGWindowTypes;
import cc.fendevo.astraglossa.client.screens.LinateMenu;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.content.WindowType;
import cc.fendevo.astraglossa.content.state.TextWindowState;
import cc.fendevo.astraglossa.content.state.WindowState;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.PointRect;

import net.minecraft.class_310;
import net.minecraft.class_332;

public class InfoWindow extends Window<TextWindowState> {

    LinateMenu.LinateMenuEntry closeButton;

    public InfoWindow(WindowManager holder, PointRect bounds) {
        // Empty text and the holder's theme; withText fills in the text.
        this(holder, new TextWindowState(AGWindowTypes.INFO, bounds, "Info", holder.theme(), "", false));
    }

    public InfoWindow(WindowManager holder, TextWindowState state) {
        super(holder, state);

        // Occasionally label the button "Yay" instead of "OK"
        boolean random = class_310.method_1551().field_1687 != null && class_310.method_1551().field_1687.method_8409().method_43051(0, 20) % 20 == 0;
        closeButton = (LinateMenu.LinateMenuEntry) new LinateMenu.LinateMenuEntry(b -> holder.close(this)).named(random ? "Yay" : "OK").resize(20, 11);
        // The 20 by 11 button's origin is 4 in from the outer corner: (200, 100) gives (176, 85).
        closeButton.moveTo(bounds().getOuterX() - 4 - closeButton.bounds().width(), bounds().getOuterY() - 4 - closeButton.bounds().height());
        elements().add(closeButton);
    }

    @Override
    public WindowType<TextWindowState, ?> type() {
        return AGWindowTypes.INFO;
    }
    @Override
    public int minHeight() {
        return 27;
    }

    public InfoWindow resize(int newX, int newY) {
        super.resize(newX, newY);
        // Re-pins the button after the base resize, so it tracks the corner.
        closeButton.moveTo(bounds().getOuterX() - 4 - closeButton.bounds().width(), bounds().getOuterY() - 4 - closeButton.bounds().height());
        return this;
    }

    @Override
    public void onMerge(WindowState mergedFrom) {
        // Twice the square root of the method_27525 value, at least 128: 10000 gives 200, making
        // the window 210 wide.
        int sqrtLength = Math.max((int) Math.sqrt(class_310.method_1551().field_1772.method_27525(state.text())) * 2, 128);
        // The height is measured with a wrap width of sqrtLength - 10, which is 10 narrower than
        // the window-wide wrap used in ErrorWindow. 15 above the text and 15 for the button below
        // it are added.
        this.resize(this.bounds().getOriginX() + sqrtLength + 10, this.bounds().getOriginY() + 15 + class_310.method_1551().field_1772.method_44378(state.text(), sqrtLength - 10) + 15);
    }

    /**
     * Changes only the text; onMerge recomputes the size.
     */
    public InfoWindow withText(String newInfo) {
        state.withText(newInfo);
        return this;
    }

    public InfoWindow draw(class_332 context, int mouseX, int mouseY) {
        super.draw(context, mouseX, mouseY);
        // Frame first, then text clipped to the content rectangle.
        TabslateScreen.drawRect(context, this.content, theme(), true);
        content.enableScissor(context);
        // Wraps at the window width minus 10, which after onMerge is sqrtLength, 10 wider than the
        // wrap the height was measured with.
        context.method_51440(class_310.method_1551().field_1772, state.text(), this.bounds().getOriginX() + 5, this.bounds().getOriginY() + 15, this.bounds().width() - 10, theme().text());
        content.disableScissor(context);
        return this;
    }


}
