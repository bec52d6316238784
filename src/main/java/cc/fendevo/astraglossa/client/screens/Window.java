/*
 * Implements the base draggable window: a framed rectangle whose top 10-pixel strip is the drag
 * handle. Two control buttons near the right end of the title collapse and close it, an invisible
 * resize handle sits at the bottom-right corner, and a list of child elements is drawn inside.
 * Five rectangles (window, handle, content, controls, resize handle) are derived from the window
 * rect in the constructor and kept in step by moveTo and resize. Clicks go to the controls first,
 * then start a title drag or a corner resize, and are then passed on to CompoundElement's default
 * handling.
 */
package cc.fendevo.astraglossa.client.screens;

import cc.fendevo.astraglossa.client.screens.basic.BasicButton;
import cc.fendevo.astraglossa.client.screens.basic.Draggable;
import cc.fendevo.astraglossa.client.screens.basic.Element;
import cc.fendevo.astraglossa.client.screens.basic.Interactable;
import cc.fendevo.astraglossa.client.screens.compound.CompoundElement;
import cc.fendevo.astraglossa.client.screens.data.Theme;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.PointRect;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.class_332;

public class Window implements Draggable, CompoundElement<Element> {
    WindowManager holder;
    PointRect handle;
    String title;
    boolean grabbed = false;
    /**
     * Holds the outer Y saved when the window collapses; -1 while it is expanded.
     */
    int activeHeight = -1;
    public static Theme DEFAULT_THEME = new Theme(-1149533, -10083482, -1145095547, -1326549597, -1325400065);
    Theme theme = DEFAULT_THEME;

    PointRect window;
    PointRect content;
    Controls controls;
    ResizeHandle sizeHandle;

    @Override
    public List<Element> elements() {
        return this.elements;
    }
    List<Element> elements = new LinkedList<>();

    public boolean dangerous() {
        return false;
    }

    @Override
    public Theme theme() {
        return theme;
    }
    @Override
    public Window themed(Theme theme) {
        this.theme = theme;
        return this;
    }

    @Override
    public PointRect handleBounds() {
        return handle;
    }

    @Override
    public PointRect bounds() {
        return window;
    }

    @Override
    public boolean pressed() {
        return grabbed;
    }

    public Window(WindowManager holder, int x, int y) {
        this(holder, new PointRect(x, y, x + 100, y + 70));
    };

    public Window(WindowManager holder, PointRect rect, String title) {
        this.holder = holder;
        this.title = title;
        this.window = rect;
        // Handle: full width, top 10 pixels. Content: 2 pixels in from the sides and bottom,
        // starting 1 below the handle. Controls start 28 pixels left of the right edge. For
        // example, a window from (0, 0) to (100, 70) gets content (2, 11)-(98, 68) and controls at
        // x 72.
        this.handle = new PointRect(rect.getOriginX(), rect.getOriginY(), rect.getOuterX(), rect.getOriginY() + 10);
        this.sizeHandle = new ResizeHandle(this.window.getOuterX() - 2, this.window.getOuterY() - 2);
        this.content = new PointRect(rect.getOriginX() + 2, this.handle.getOuterY() + 1, rect.getOuterX() - 2, rect.getOuterY() - 2);
        this.controls = new Controls(rect.getOuterX() - 28, rect.getOriginY());
    }

    public Window(WindowManager holder, PointRect rect) {
        this(holder, rect, "Window");
    }


    @Override
    public Window moveTo(int x, int y) {
        // The handle moves first, and the size handle is placed last because it reads the window's
        // outer corner after the default moveTo has moved it. Content uses y + 11, matching the
        // 10-pixel handle plus 1.
        this.handleBounds().moveTo(x, y);
        CompoundElement.super.moveTo(x, y);
        this.content.moveTo(x + 2, y + 11);
        this.controls.moveTo(this.handleBounds().getOuterX() - 28, y);
        this.sizeHandle.moveTo(this.window.getOuterX() - 2, this.window.getOuterY() - 2);
        return this;
    }

    @Override
    public boolean canResizeX(int x) {
        // Draggable's default check is applied to x minus 64 here and to y minus 13 below;
        // InventoryWindow overrides both to refuse.
        return Draggable.super.canResizeX(x - 64);
    }

    @Override
    public boolean canResizeY(int y) {
        return Draggable.super.canResizeY(y - 13);
    }

    @Override
    public Window resize(int x, int y) {
        boolean canX = this.canResizeX(x);
        boolean canY = this.canResizeY(y);
        // If neither axis may change, nothing happens; if only one may, the refused axis keeps its
        // current outer edge. For example, from (0, 0)-(100, 70), resize(150, 90) with only X
        // allowed gives (0, 0)-(150, 70), controls at x 122 and content outer (148, 68).
        if (canX || canY) {
            if (!canX) x = this.window.getOuterX();
            if (!canY) y = this.window.getOuterY();
            this.handleBounds().setOuterX(x);
            this.controls.moveTo(this.handleBounds().getOuterX() - 28, this.handleBounds().getOriginY());
            CompoundElement.super.resize(x, y);
            this.content.setOuter(this.window.getOuterX() - 2, this.window.getOuterY() - 2);
            this.sizeHandle.moveTo(this.window.getOuterX() - 2, this.window.getOuterY() - 2);
        }
        return this;
    }

    @Override
    public Window onClick(int x, int y, boolean left) {
        // Only one of these applies per click, in this order: controls, title drag, then corner
        // resize. The corner resize registers the size handle as the holder's grab at the pointer
        // and records the click offset. Either way, the click then goes to the default
        // CompoundElement handling.
        if (this.controls.containsPoint(x, y)) this.controls.onClick(x, y, left);
        else if (this.inHandleBounds(x, y)) this.grabbed = true;
        else if (this.sizeHandle.containsPoint(x, y)) this.sizeHandle.relativeOffsetClick(this.holder.modifyGrab(this.sizeHandle).set(x, y));
        return (Window) CompoundElement.super.onClick(x, y, left);
    }

    @Override
    public Window onRelease(int x, int y, boolean left) {
        if (this.controls.containsPoint(x, y)) this.controls.onRelease(x, y, left);
        // Drag state ends on any release, even one outside the handle.
        this.grabbed = false;
        return (Window) CompoundElement.super.onRelease(x, y, left);
    }

    @Override
    public Window draw(class_332 context, int mouseX, int mouseY) {
        // Drop shadow: an 8-pixel gradient just below the bottom edge, drawn first so the window
        // covers it.
        context.fillGradient(this.bounds().getOriginX(), this.bounds().getOuterY(), this.bounds().getOuterX()+1, this.bounds().getOuterY()+8, -2146430944, 1052704);
        TabslateScreen.drawGradient(context, this.bounds(), this.theme());
        // The border takes the grabbed flag, so a window being dragged is drawn in its pressed
        // style.
        TabslateScreen.drawRect(context, this.bounds(), this.theme(), this.grabbed);
        context.horizontalLine(this.bounds().getOriginX(), this.bounds().getOuterX(), this.bounds().getOuterY() + 1, this.theme().borderShade());
        context.text(Minecraft.getInstance().font, this.title, this.handleBounds().getOriginX()+3, this.handleBounds().getOriginY()+2, this.theme().text());
        this.controls.draw(context, mouseX, mouseY);
        this.sizeHandle.draw(context, mouseX, mouseY);
        // Children draw after the frame, title and controls; the white outline comes last, when
        // this window intersects the Tabslate screen's selection rectangle.
        CompoundElement.super.draw(context, mouseX, mouseY);
        if (Minecraft.getInstance().screen instanceof TabslateScreen screen && this.window.intersects(screen.selection)) TabslateScreen.drawRect(context, this.window, -1, -1);
        return this;
    }

    /**
     * Takes the pressing button so the method can serve as a control button callback; removal
     * itself is left to the WindowManager.
     */
    public void close(BasicButton button) {
        this.holder.close(this);
    }

    // Collapses the window to its title bar, or restores the height it had before collapsing.
    public void toggle(BasicButton button) {
        int currentHeight = this.window.getOuterY();
        // activeHeight holds an outer Y, not a height. From (0, 0)-(100, 70), collapsing resizes
        // to outer Y 14 (handle bottom 10 + 4) and saves 70; the next toggle resizes back to 70
        // and resets the field to -1.
        this.resize(this.window.getOuterX(), this.activeHeight >= 0 ? this.activeHeight : this.handleBounds().getOuterY()+4);
        this.activeHeight = this.activeHeight >= 0 ? -1 : currentHeight;
    }


    public class ResizeHandle implements Draggable {
        PointRect bounds;
        @Override public PointRect bounds() {return this.bounds;}
        @Override public PointRect handleBounds() {
            return this.bounds;
        }
        public ResizeHandle(int x, int y) {
            // A 2 by 3 rect at the window's bottom-right corner that draws nothing; onClick finds
            // it through containsPoint.
            this.bounds = new PointRect(x, y, x + 2, y +3);
        }
        @Override
        public ResizeHandle drag(int x, int y) {
            // Dragging passes the pointer position as the new outer corner, so the bottom-right
            // corner follows the pointer within what resize allows.
            Window.this.resize(x, y);
            return this;
        }

        @Override
        public ResizeHandle draw(class_332 context, int mouseX, int mouseY) {
            return this;
        }
    }
    public class Controls implements CompoundElement<Interactable> {
        public static Theme CLOSE = new Theme( -26205, -6287028, -50630, -2949061, -1325400065);
        public static Theme SHADE = new Theme( -26205, -6287028, -50630, -2949061, -1325400065);
        PointRect bounds;
        @Override public PointRect bounds() {return bounds;}
        List<Interactable> elements = new LinkedList<>();
        @Override public List<Interactable> elements() {return elements;}

        public Controls(int x, int y) {
            // The controls strip is 26 by 4; the shade button sits 10 pixels in and calls toggle,
            // and the close button sits 18 pixels in and calls close.
            this.bounds = new PointRect(x, y, x + 26, y + 4);
            this.elements().add(new BasicButton.ControlButton(x+8+2, y, BasicButton.noAction, Window.this::toggle).themed(SHADE));
            this.elements().add(new BasicButton.ControlButton(x+16+2, y, BasicButton.noAction, Window.this::close).themed(CLOSE));
        }

        @Override
        public Controls draw(class_332 context, int mouseX, int mouseY) {
            // The border is drawn in the window's theme in its pressed form, then the two buttons
            // are drawn over it.
            TabslateScreen.drawRect(context, this.bounds(), Window.this.theme(), true);
            CompoundElement.super.draw(context, mouseX, mouseY);
            return this;
        }
    }
}
