/*
 * Shows a notes window whose text lives in a TextWindowState and is capped at 1023 characters by
 * every setter shown. The embedded TextInput is never rendered itself. While the window is hovered
 * it is made visible, loaded with the stored text, and wired so each edit goes back through
 * `setText`; unhovering hides it. `draw` always paints the stored text directly, clipped to the
 * content area.
 */
package cc.fendevo.astraglossa.client.screens.windows;

import cc.fendevo.astraglossa.AGWindowTypes;
import cc.fendevo.astraglossa.AstraGlossa;
import cc.fendevo.astraglossa.client.screens.ContextMenu;
import cc.fendevo.astraglossa.client.screens.basic.TextInput;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.WindowType;
import cc.fendevo.astraglossa.content.state.TextWindowState;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.Point;
import cc.fendevo.astraglossa.util.PointRect;

import net.minecraft.class_310;
import net.minecraft.class_332;

public class NotesWindow extends Window<TextWindowState> implements ContextMenu.ContextMenuProvider {

    public static Theme CONTENTS_DEFAULT_THEME = new Theme(
            -2039584,
            -10461056,
            -1333755744,
            -1327439648,
            -1340071904
    );

    public static Point OFFSET = new Point(2,2);
    /**
     * As a field initializer this runs after the Window constructor returns, so `content` has
     * already been set when it is copied and inset by `OFFSET`.
     */
    public TextInput input = new TextInput(
            content.copy().shrink(OFFSET)
    ) {
        @Override public boolean resizesWithHolder() {return true;}
    }.shouldRender(false).isVisible(true);

    public NotesWindow(WindowManager holder, String text) {
        this(holder, new TextWindowState(
                AGWindowTypes.NOTES, new PointRect(0,0,160,160), "Notes", holder.theme(), text, true
        ));
    }

    public NotesWindow(WindowManager holder, TextWindowState state) {
        super(holder, state);
        // Uses the same 1023 figure that `setText` and `fromString` pass to `capLength`.
        input.method_1880(1023);
        elements.add(input);
    }

    @Override
    public WindowType<TextWindowState, ?> type() {
        return AGWindowTypes.NOTES;
    }

    public String getText() {
        return state.text().getString();
    }

    public NotesWindow setText(String text) {
        state.withText(AstraGlossa.capLength(text, 1023));
        return this;
    }

    /**
     * Appends to the existing text instead of replacing it, then caps the total. Repeated calls
     * accumulate until the 1023 limit.
     */
    public NotesWindow fromString(String read){
        state.withText(AstraGlossa.capLength(state.text().getString()+read, 1023));
        return this;
    }

    @Override
    public NotesWindow hover(int mouseX, int mouseY) {
        super.hover(mouseX, mouseY);
        // Reloads the input from the state on every hover, so text changed through `setText` or
        // `fromString` appears in the input.
        this.input.isVisible(true).onType(this::setText).updateContents(getText());
        return this;
    }

    @Override
    public NotesWindow unHover(int mouseX, int mouseY) {
        super.unHover(mouseX, mouseY);
        input.isVisible(false);
        return this;
    }

    @Override
    public NotesWindow draw(class_332 context, int mouseX, int mouseY) {
        super.draw(context, mouseX, mouseY);
        TabslateScreen.drawGradient(context, content, CONTENTS_DEFAULT_THEME, true);
        TabslateScreen.drawRect(context,
                content,
                theme(),
                true
        );
        content.enableScissor(context);
        // Text is placed 5 in and 15 down from the window bounds with width minus 10, and anything
        // outside `content` is clipped.
        context.method_51440(class_310.method_1551().field_1772,
                state.text(),
                bounds().getOriginX() + 5,
                bounds().getOriginY() + 15,
                bounds().width()-10,
                CONTENTS_DEFAULT_THEME.text()
                );
        content.disableScissor(context);
        return this;
    }
}
