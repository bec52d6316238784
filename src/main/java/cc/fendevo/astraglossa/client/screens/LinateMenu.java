/*
 * Builds the drop-down panel that opens below the menu bar. On the left is a clipped list of one
 * entry per registered Satepasa, and clicking an entry opens that entry's window through the
 * WindowManager. On the right a FaceView portrait sits above a column of 15-wide buttons: close
 * all windows, disconnect, and a recipe-viewer toggle when EMI is loaded. Each of these sits on
 * its own sunken frame rectangle. The constructor reads the static Satepasa list once, so
 * registerSatepasa must run before the menu is built. Nothing draws unless the current screen is a
 * TabslateScreen.
 */
package cc.fendevo.astraglossa.client.screens;

import cc.fendevo.astraglossa.AGCompat;
import cc.fendevo.astraglossa.client.screens.basic.BasicButton;
import cc.fendevo.astraglossa.client.screens.basic.Element;
import cc.fendevo.astraglossa.client.screens.compound.CompoundElement;
import cc.fendevo.astraglossa.client.screens.data.Satepasa;
import cc.fendevo.astraglossa.client.screens.data.TooltipProvider;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.client.screens.windows.ChecklistWindow;
import cc.fendevo.astraglossa.client.screens.windows.Window;
import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.state.WindowState;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.Point;
import cc.fendevo.astraglossa.util.PointRect;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_490;

public class LinateMenu implements CompoundElement<Element> {

    /**
     * Shared by every LinateMenu instance. Entries registered after a menu is constructed never
     * appear in that menu.
     */
    private static final List<Satepasa<?>> SATEPASA = new ArrayList<>();

    PointRect bounds;
    List<Element> elements;

	@Override
	public PointRect bounds() {
		return bounds;
	}

	@Override
	public List<Element> elements() {
		return elements;
	}


	/**
	 * This is only the field initializer's value, because the constructor replaces the theme with
	 * the holder's theme straight away.
	 */
	public static Theme DEFAULT_THEME = WindowState.DEFAULT_THEME.copy();
	Theme theme = DEFAULT_THEME;

	public LinateActionMenu contents;
	public FaceView faceView;
	public PointRect closeButtonIndentation, leaveButtonIndentation, faceViewIndentation;
	public LinateMenuEntry closeButton, leaveButton;
	public LinateMenuEntry emiToggleButton;


	@Override
	public Theme theme() {
		return theme;
	}

	/**
	 * Only faceView gets the new theme. The action list and the buttons keep the themes they were
	 * given in the constructor.
	 */
	@Override
	public LinateMenu themed(Theme theme) {
		this.theme = theme;
		faceView.themed(theme);
		return this;
	}

	/**
	 * Keeps these -1 values when EMI is not loaded. draw only paints this frame under the same
	 * EMI_LOADED check that reassigns it.
	 */
	public PointRect emiToggleIndentation = new PointRect(-1, -1, -1, -1);

    public LinateMenu(final WindowManager holder, final PointRect bounds) {
        this.bounds = bounds;
        this.theme = holder.theme();

        this.elements = new LinkedList<>();


        // The action list is a 90-wide rectangle derived from the menu bounds by shrink(2). It
        // holds the Satepasa entries.
        this.contents = new LinateActionMenu(holder, bounds.copy().shrink(2).setWidth(90));


        // The 32-square portrait starts 15 left of the menu's outer x and 3 below its top. For a
        // menu at (0, 13) that is 110 wide, the origin is (95, 16).
        faceView = new FaceView(new PointRect(
                bounds.getOuterX() - 15, bounds().getOriginY() + 3, 0, 0
        ).setSize(32)).themed(theme());
        // The button sits 4 below the portrait's bottom edge, and releasing it asks the holder to
        // close every window.
        closeButton = ((LinateMenuEntry) new LinateMenuEntry(b -> holder.closeAllWindows()).moveTo(faceView.bounds().getOriginX(), faceView.bounds().getOuterY() + 4)).themed(Window.Controls.CLOSE).named("⏻");
        // The button goes 4 below the close button. Its release action runs three client calls in
        // this order for the Disconnect tooltip, and its colours are fixed here rather than taken
        // from the holder.
        leaveButton = ((LinateMenuEntry) new LinateMenuEntry(b -> {class_310.method_1551().field_1687.method_8525(); class_310.method_1551().method_18099(); class_310.method_1551().method_1507(null);}).moveTo(faceView.bounds().getOriginX(), faceView.bounds().getOuterY() + 4 + closeButton.bounds().height() + 4)).themed(new Theme(0xfffccf97, 0xffb75d00, 0xc0f9b65b, 0xc0f6a931, 0xb0ffffff)).named("⏏");
        // Narrows the button from the constructor's 88 to 15. Its frame is then a copy grown by 1
        // on each side and reset to 15 wide.
        closeButtonIndentation = closeButton.withTooltip("Close all windows").bounds().setWidth(15).copy().grow(1).setWidth(15);
        leaveButton.withTooltip("Disconnect").bounds().setWidth(15);
        // The frame reuses the close frame one frame-height plus 2 lower, so both frames line up
        // in one column.
        leaveButtonIndentation = closeButtonIndentation.copy().offsetVertical(closeButtonIndentation.height() + 2);
        // The portrait frame is grown by 1 and then has its right edge pulled to the menu's outer
        // x.
        faceViewIndentation = faceView.bounds().copy().grow(1).setOuterX(bounds().getOuterX());

        // The first free row 3 below the leave button, moved further down when the EMI button
        // takes that row.
        int nextRowY = leaveButton.bounds().getOuterY() + 3;

        if (AGCompat.EMI_LOADED) {
            // The frame reuses the leave frame's x at the first free row, and the button itself
            // sits one pixel lower inside it.
            emiToggleIndentation = leaveButtonIndentation.copy().moveTo(leaveButtonIndentation.getOriginX(), nextRowY);
            // Each release flips the current EMI_ENABLED value through EMI_TOGGLE, so repeated
            // clicks alternate.
            emiToggleButton = ((LinateMenuEntry) new LinateMenuEntry((button -> AGCompat.EMI_TOGGLE.apply(!AGCompat.EMI_ENABLED.get()))).moveTo(faceView.bounds().getOriginX(), nextRowY + 1)).themed(ChecklistWindow.DEFAULT_THEME).named("♯");
            emiToggleButton.withTooltip("Toggle Recipe Viewer").bounds().setWidth(15);
            nextRowY = emiToggleButton.bounds().getOuterY() + 3;

            elements.add(emiToggleButton);
        }

        elements.add(contents);
        elements.add(faceView);
        elements.add(closeButton);
        elements.add(leaveButton);

        // Adds one list row per registered Satepasa. On release, the spawner builds the window for
        // this holder, the window is moved to the clicked button, and the holder opens it. The
        // label is a translatable text made from the id with "satepasa".
        for (Satepasa<?> app : SATEPASA) {
            contents.addEntry(new LinateMenuEntry(b -> holder.open(app.spawner().apply(holder).moveTo(b)))
                    .named(class_2561.method_43471(app.id().method_42093("satepasa"))));
        }
    }

    @Override
    public LinateMenu draw(class_332 graphics, int mouseX, int mouseY) {
        // Outside a TabslateScreen nothing is drawn, children included.
        if (!(class_310.method_1551().field_1755 instanceof TabslateScreen)) return this;

        TabslateScreen.drawGradient(graphics, bounds(), theme());
        TabslateScreen.drawRect(graphics, bounds(), theme());

        // The frames are painted before the children, so the buttons and portrait cover them.
        TabslateScreen.drawRect(graphics, closeButtonIndentation, theme(), true);
        TabslateScreen.drawRect(graphics, leaveButtonIndentation, theme(), true);
        TabslateScreen.drawRect(graphics, faceViewIndentation, theme(), true);

        if (AGCompat.EMI_LOADED) {
            TabslateScreen.drawRect(graphics, emiToggleIndentation, theme(), true);
        }

        // Children draw in list order: the EMI button when present, then the list, the portrait,
        // the close button and the leave button.
        CompoundElement.super.draw(graphics, mouseX, mouseY);

        return this;
    }

    public static void registerSatepasa(Satepasa<?> type) {
        SATEPASA.add(type);
    }

    /**
     * A vertical list of buttons that resizes with its holder only in height, and clips its
     * entries to its own bounds.
     */
    public static class LinateActionMenu implements CompoundElement<Element> {


        PointRect bounds;
        List<Element> elements;
        WindowManager holder;



        @Override
        public PointRect bounds() {
            return bounds;
        }

        @Override
        public List<Element> elements() {
            return elements;
        }


        public static Point OFFSET = new Point(3, 1);
        public static Theme DEFAULT_THEME = new Theme(0x80e0e0e0, 0x80606060, 0xb0e0e0e0, 0xb08080a0, 0xff202020);
        Theme theme = DEFAULT_THEME;

        @Override
        public Theme theme() {
            return theme;
        }

        @Override
        public LinateActionMenu themed(Theme theme) {
            this.theme = theme;
            return this;
        }

        @Override
        public boolean resizesWithHolder() {
            return true;
        }

        @Override
        public boolean resizesXWithHolder() {
            return false;
        }

        @Override
        public boolean canResizeY(int space) {
            // Reserves 40 pixels. With 200 available, the default check is asked about 160.
            return CompoundElement.super.canResizeY(space - 40);
        }

        public LinateActionMenu(final WindowManager holder, final PointRect bounds) {
            this.holder = holder;
            this.bounds = bounds;
            this.elements = new LinkedList<>();
        }

        /**
         * The first entry is placed at twice OFFSET relative to this menu. Each later entry is
         * placed under the union of all current entry bounds, which is seeded with a zero-size
         * rect at the menu origin. That union is shifted right by OFFSET.x and down 1 before use.
         * For example, if the lowest entry ends at y 40, the new one starts at y 41.
         */
        public LinateActionMenu addEntry(Element element) {
            if (elements().isEmpty()) {
                element.moveTo(this, OFFSET.x() * 2, OFFSET.y() * 2);
                elements().add(element);
                return this;
            }

            PointRect spaceTaken = bounds().copy().setSize(0);
            elements().forEach(e -> spaceTaken.encompass(e.bounds()));
            spaceTaken.offsetHorizontal(OFFSET.x()).offsetVertical(1);

            element.bounds().moveTo(spaceTaken.getOriginX(), spaceTaken.getOuterY());
            elements().add(element);
            return this;
        }

        @Override
        public LinateActionMenu draw(class_332 graphics, int mouseX, int mouseY) {
            TabslateScreen.drawGradient(graphics, bounds(), theme());
            // The scissor clips entries that run past the list's edge, and it must be disabled
            // again before the border is drawn.
            bounds().enableScissor(graphics);
            CompoundElement.super.draw(graphics, mouseX, mouseY);
            bounds().disableScissor(graphics);
            // The border is drawn last, so it stays visible over clipped entries.
            TabslateScreen.drawRect(graphics, bounds(), theme(), true);
            return this;
        }

    }

    /**
     * An 88×10 button that acts only on release, since a press runs noAction. It draws its label
     * and a tinted overlay while hovered, and it provides a fixed tooltip string.
     */
    public static class LinateMenuEntry extends BasicButton implements TooltipProvider {


        boolean hovered;
        /**
         * The label is empty until one of the named overloads replaces it.
         */
        class_2561 text = class_2561.method_43470("");
        String tooltip = "";
        public static Theme DEFAULT_SELECTION_THEME = new Theme(0x40e0e0e0, 0x40606060, 0xa04040a0, 0x804060a0);
        public static Theme DEFAULT_THEME = LinateActionMenu.DEFAULT_THEME.copy().setText(0xb0202020);
        public Theme theme = DEFAULT_THEME;

        @Override
        public Theme theme() {
            return theme;
        }

        @Override
        public LinateMenuEntry themed(Theme theme) {
            this.theme = theme;
            return this;
        }

        public LinateMenuEntry(Consumer<BasicButton> releaseAction) {
            super(new PointRect(0, 0, 88, 10), BasicButton.noAction, releaseAction);
        }

        @Override
        public String tooltip(int mouseX, int mouseY) {
            return tooltip;
        }

        public LinateMenuEntry withTooltip(String tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public LinateMenuEntry named(String text) {
            this.text = class_2561.method_43470(text);
            return this;
        }

        public LinateMenuEntry named(class_2561 text) {
            this.text = text;
            return this;
        }


        @Override
        public LinateMenuEntry hover(int mouseX, int mouseY) {
            // hover and unHover only set this flag, and draw reads it on the next frame.
            hovered = true;

            return this;
        }

        @Override
        public LinateMenuEntry unHover(int mouseX, int mouseY) {
            hovered = false;

            return this;
        }

        @Override
        public LinateMenuEntry onClick(int mouseX, int mouseY, boolean leftClick) {
            // Behaviour is unchanged here. The override only narrows the return type so calls can
            // be chained.
            super.onClick(mouseX, mouseY, leftClick);
            return this;
        }

        @Override
        public LinateMenuEntry draw(class_332 graphics, int mouseX, int mouseY) {
            TabslateScreen.drawGradient(graphics, bounds(), theme());
            TabslateScreen.drawRect(graphics, bounds(), theme());
            // The label is drawn 4 right and 2 down from the origin, before the hover overlay, so
            // the tint also covers the text.
            graphics.method_51439(class_310.method_1551().field_1772, text, bounds().getOriginX() + 4, bounds().getOriginY() + 2, theme().text(), false);

            if (hovered) {
                TabslateScreen.drawGradient(graphics, bounds(), DEFAULT_SELECTION_THEME);
                TabslateScreen.drawRect(graphics, bounds(), DEFAULT_SELECTION_THEME);
            }
            return this;
        }
    }

    /**
     * Draws a framed box whose inner area, inset 3 on each side, shows the class_1309 held by the
     * client, drawn inside a scissor.
     */
    public static class FaceView implements Element {

        public PointRect bounds;

        @Override
        public PointRect bounds() {
            return bounds;
        }

        public static Theme DEFAULT_THEME = WindowState.DEFAULT_THEME.copy();
        Theme interiorTheme = new Theme(0xff777777, 0xff181818, 0xc03b3b3b, 0xc0202020, 0xc0202020);

        Theme theme = DEFAULT_THEME;

        public PointRect interiorBounds;

        @Override
        public Theme theme() {
            return theme;
        }

        @Override
        public FaceView themed(Theme theme) {
            this.theme = theme;
            return this;
        }

        public FaceView(PointRect bounds) {
            this.bounds = bounds;
            // The inner rect is built from the bounds object itself with 3-pixel insets.
            this.interiorBounds = new PointRect.OffsetRect(3, 3, -3, -3, bounds);
        }

        @Override
        public FaceView draw(class_332 graphics, int mouseX, int mouseY) {
            TabslateScreen.drawGradient(graphics, bounds(), theme);
            TabslateScreen.drawRect(graphics, bounds(), theme);
            TabslateScreen.drawGradient(graphics, interiorBounds, interiorTheme);


            if (class_310.method_1551().field_1724 instanceof class_1309 e) {
                interiorBounds.enableScissor(graphics);
                // When the mouse is at exactly (0, 0), the look point becomes the two values
                // graphics reports divided by four (>> 2).
                if (mouseX == 0 && mouseY == 0) {mouseX = graphics.method_51421() >> 2; mouseY = graphics.method_51443() >> 2;}
                // The entity is passed with the inner box corners, 24, the reciprocal of its
                // method_5751 value, and the look point.
                class_490.method_2486(graphics, interiorBounds.getOriginX(), interiorBounds.getOriginY(), interiorBounds.getOuterX(), interiorBounds.getOuterY(), 24, 1f / e.method_5751(), mouseX, mouseY, e);
                interiorBounds.disableScissor(graphics);
            }

            // The inner border is drawn after the figure, so it overlaps the figure's clipped
            // edges.
            TabslateScreen.drawRect(graphics, interiorBounds, theme, true);
            return this;
        }

    }


}
