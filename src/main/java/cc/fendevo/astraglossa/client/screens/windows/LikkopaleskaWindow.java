/*
 * Builds a window with a scrolling-up chat history above a `Likkopaleska.Editable` draw pad that
 * is pinned to the bottom of the content area. Width is fixed and only height may change, with a
 * floor of 91. The Chat element pulls `SteleManager.Client.INSTANCE.recentChats()` on every draw
 * rather than storing messages. `close()` forwards to the pad, and `resize` moves the pad back to
 * the new bottom edge, so the owner must route both calls here.
 */
package cc.fendevo.astraglossa.client.screens.windows;

import cc.fendevo.astraglossa.AGWindowTypes;
import cc.fendevo.astraglossa.client.screens.ContextMenu;
import cc.fendevo.astraglossa.client.screens.Likkopaleska;
import cc.fendevo.astraglossa.client.screens.basic.Interactable;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.WindowType;
import cc.fendevo.astraglossa.content.file.ImageData;
import cc.fendevo.astraglossa.content.state.WindowState;
import cc.fendevo.astraglossa.content.tabslate.SteleManager;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.PointRect;

import java.io.Closeable;

import net.minecraft.class_332;

public class LikkopaleskaWindow extends Window<WindowState> implements Closeable {

    Likkopaleska.Editable drawPad;
    /**
     * Checks only the vertical size; any width request is ignored here, and `canResizeX` refuses
     * widths anyway.
     */
    @Override public boolean canResize(int newX, int newY) {return canResizeY(newY);}
    @Override public boolean canResizeX(int newX) {return false;}
    @Override public int minHeight() {return 50+31+10;}

    public LikkopaleskaWindow(WindowManager holder, PointRect bounds) {
        this(holder, new WindowState(
                AGWindowTypes.LIKKOPALESKA,
                bounds,
                "",
                holder.theme()
        ));
    }
    public LikkopaleskaWindow(WindowManager holder, WindowState state) {
        super(holder, state);

        // Chat starts from the content area with its bottom raised by 81. Its constructor then
        // forces the size to 193 by 65 and shrinks it by 1.
        elements.add(new Chat(content.copy().offsetOuterY(-71-10)));
        // The pad's top is placed 65 above the content bottom, which is the same band framed first
        // in `draw`.
        drawPad = new Likkopaleska.Editable(content.copy().setOriginY(
                content.getOuterY() - (50+15)
        ));
        elements.add(drawPad);
    }

    @Override
    public WindowType<WindowState, ?> type() {
        return AGWindowTypes.LIKKOPALESKA;
    }

    @Override
    public LikkopaleskaWindow draw(class_332 context, int mouseX, int mouseY) {
        // Two frames are drawn over the base window: the pad band (the bottom 65) and the chat
        // area, which ends 67 above the bottom, leaving a two-unit gap between them.
        super.draw(context, mouseX, mouseY);
        TabslateScreen.drawRect(context,
                content.getOriginX(),
                content.getOuterY() - (50+15),
                content.getOuterX(),
                content.getOuterY(),
                theme().borderShade(),
                theme().borderHighlight()
        );
        TabslateScreen.drawRect(context,
                content.getOriginX(),
                content.getOriginY(),
                content.getOuterX(),
                content.getOuterY() - (50+17),
                theme().borderShade(),
                theme().borderHighlight()
        );
        return this;
    }

    @Override
    public void close() {
        // Closing the window has no other cleanup here; only the pad is released.
        drawPad.close();
    }

    @Override
    public LikkopaleskaWindow resize(int newX, int newY) {
        super.resize(newX, newY);
        // Only the pad's Y is set, to 64 above the new bottom; its X is kept as is.
        drawPad.moveTo(drawPad.bounds().getOriginX(), content.getOuterY() - (50+14));
        return this;
    }


    public class Chat implements Interactable {
        @Override public PointRect bounds() {return bounds;}
        public PointRect bounds;
        boolean pressed = false;

        @Override public boolean pressed() {
            return pressed;
        }

        /**
         * Used for the separator lines between text rows and for the edge of the name tag. The
         * per-message gradient comes from `theme()` instead.
         */
        public static Theme DEFAULT_INNER_THEME = new Theme(
                1087426784,
                1617651082,
                -1328362769,
                -1331511297,
                -1325400065
        );
        public static Theme DEFAULT_THEME = new Theme(
                -2133798688,
                -1603574390,
                -1328362769,
                -1331511297,
                -1325400065
        );
        /**
         * Holds the shared static itself, not a copy; `themed` replaces the reference.
         */
        Theme theme = DEFAULT_THEME;
        @Override public Theme theme() {
            return theme;
        }

        @Override
        public Chat themed(Theme theme) {
            this.theme = theme;
            return this;
        }

        public Chat(PointRect bounds) {
            // The incoming size is discarded: the area is always 193 by 65 from the given origin,
            // less one unit on each side.
            this.bounds = bounds.copy().setSize(193, 65).shrink(1);
        }

        static final int LINE_HEIGHT = 9;

        @Override
        public boolean resizesWithHolder() {
            return true;
        }

        /**
         * Messages are laid out from the bottom edge upward in the order `recentChats()` yields
         * them, and everything is clipped by the scissor. `offset` is the distance from the bottom
         * to the top of the current box. Example: a two-line text message is 18 tall, so its box
         * runs from `outerY - 18` to `outerY`. Then 2 is added, so the next box ends at `outerY -
         * 20`. Entries past the top are still iterated but are clipped.
         */
        @Override
        public Chat draw(class_332 context, int mouseX, int mouseY) {
            var chats = SteleManager.Client.INSTANCE.recentChats();
            int offset = 0;
            bounds.enableScissor(context);
            // Messages stack upwards from the bottom edge
            for (var chat : chats) {
                // A message with image data always takes seven lines (63). Otherwise the height is
                // the wrapped line count at `width - 4`, times 9.
                int height = chat.getImageData() != ImageData.EMPTY ? LINE_HEIGHT*7 :
                        TabslateScreen.textLines(chat.getMessage(), bounds().width()-4)*LINE_HEIGHT;
                offset += height;

                context.method_25301(bounds.getOriginX() + chat.getNameLength()+1,
                        bounds().getOuterY() - offset,
                        bounds().getOuterY() - offset + LINE_HEIGHT+1,
                        DEFAULT_INNER_THEME.borderHighlight()
                        );
                context.method_25296(bounds().getOriginX(),
                        bounds().getOuterY() - offset,
                        bounds.getOuterX()+1,
                        bounds.getOuterY() - offset + height+1,
                        theme().rain(),
                        theme().shine()
                );
                TabslateScreen.drawRect(
                        context,
                        bounds().getOriginX(),
                        bounds().getOuterY() - offset,
                        bounds.getOuterX(),
                        bounds.getOuterY() - offset + height,
                        theme().borderHighlight(),
                        theme().borderShade()
                );
                // A pair of lines is drawn at every 9 units inside the box, stopping before the
                // bottom edge. For a height of 27 that means rows at 9 and 18. The lighter line
                // begins one unit further right except on the first row.
                for (int i = LINE_HEIGHT; i < height-1; i+= LINE_HEIGHT) {
                    context.method_25292(
                            bounds.getOriginX()+2,
                            bounds().getOuterX()-2,
                            bounds().getOuterY() + i - offset,
                            DEFAULT_INNER_THEME.borderShade()
                    );
                    context.method_25292(
                            bounds.getOriginX()+1+(i == LINE_HEIGHT ? 0 : 1),
                            bounds().getOuterX()-2,
                            bounds().getOuterY() + i - offset+1,
                            DEFAULT_INNER_THEME.borderHighlight()
                    );
                }

                // The name tag covers the first line, `getNameLength() + 1` wide, and uses the
                // ContextMenu selection colours.
                context.method_25296(
                        bounds().getOriginX(),
                        bounds().getOuterY() - offset,
                        bounds.getOriginX()+chat.getNameLength()+1,
                        bounds.getOuterY() - offset + LINE_HEIGHT+1,
                        ContextMenu.DEFAULT_SELECTION_THEME.rain(),
                        ContextMenu.DEFAULT_SELECTION_THEME.shine()
                );
                TabslateScreen.drawRect(
                        context,
                        bounds().getOriginX(),
                        bounds().getOuterY() - offset,
                        bounds.getOriginX() + chat.getNameLength(),
                        bounds.getOuterY() - offset + LINE_HEIGHT,
                        ContextMenu.DEFAULT_SELECTION_THEME.borderHighlight(),
                        -2143272864
                );

                // Text is wrapped to `width - 2`, while the height above used `width - 4`, and it
                // is drawn with the same 9-unit line step.
                TabslateScreen.wrappedText(
                        context,
                        chat.getMessage(),
                        bounds().getOriginX() + 2,
                        bounds().getOuterY() + 2 - offset,
                        bounds().width()-2,
                        -0x40000000,
                        LINE_HEIGHT
                );
                // Image data is drawn for every message at the box's top-left, including messages
                // whose data is `ImageData.EMPTY`.
                chat.getImageData().draw(context, bounds().getOriginX(), bounds().getOuterY() - offset);
                offset += 2;
            }
            // Must pair with `enableScissor` above, or the clip would leak into later drawing.
            bounds.disableScissor(context);
            return this;
        }
    }
}
