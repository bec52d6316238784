/*
 * A draggable, resizable window that stores its theme, title and bounds in a WindowState and lays
 * out four regions from those bounds: a 10-pixel title strip, an inset content area, a two-button
 * control strip at the top right and a resize grip at the bottom right. Moving or resizing goes
 * through moveTo and resize, which reposition every region, so the regions must only change
 * through these methods. Clicks go first to the controls, then to the title strip, then to the
 * grip, and are then passed on to the child elements. The inner Controls and ResizeHandle classes
 * call back into the owning window to toggle, close and resize it.
 */
package cc.fendevo.astraglossa.client.screens.windows;

import cc.fendevo.astraglossa.client.screens.basic.BasicButton;
import cc.fendevo.astraglossa.client.screens.basic.Draggable;
import cc.fendevo.astraglossa.client.screens.basic.Element;
import cc.fendevo.astraglossa.client.screens.basic.Interactable;
import cc.fendevo.astraglossa.client.screens.compound.CompoundElement;
import cc.fendevo.astraglossa.client.screens.data.WindowManager;
import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.WindowType;
import cc.fendevo.astraglossa.content.file.FileItem;
import cc.fendevo.astraglossa.content.state.WindowState;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.PointRect;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;

public class Window<S extends WindowState> implements Draggable, CompoundElement<Element> {
    WindowManager holder;
    WindowType<S, ?> type;
    S state;

    PointRect handle;
    boolean grabbed = false;
    /**
     * Outer Y to restore when the window is collapsed, or -1 while it is expanded; see toggle.
     */
    int activeHeight = -1;

    PointRect content;
    Controls controls;
    ResizeHandle sizeHandle;

    List<Element> elements = new LinkedList<>();

    @Override
    public List<Element> elements() { return elements; }

    public boolean dangerous() { return false; }

    public WindowType<S, ?> type() { return type; }
    public S state() { return state; }

    @Override
    public Theme theme() { return state.theme; }
    @Override
    public Window<S> themed(Theme theme) {
        state.theme = theme;
        return this;
    }

    @Override
    public PointRect handleBounds() { return handle; }

    @Override
    public PointRect bounds() { return state.bounds; }

    @Override
    public boolean pressed() { return grabbed; }

    public String title() { return state.title; }
    public Window<S> named(String title) { state.title = title; return this; }


    /**
     * Derives the regions from the state's bounds: for bounds (0,0)-(100,50) the strip is
     * (0,0)-(100,10), content (2,11)-(98,48), grip origin (98,48) and controls origin (72,0).
     */
    public Window(WindowManager holder, S state) {
        this.holder = holder;
        this.state = state;
        handle = new PointRect(state.bounds.getOriginX(), state.bounds.getOriginY(), state.bounds.getOuterX(), state.bounds.getOriginY()+10);
        sizeHandle = new ResizeHandle(state.bounds.getOuterX()-2, state.bounds.getOuterY()-2);
        content = new PointRect(state.bounds.getOriginX()+2, handle.getOuterY()+1, state.bounds.getOuterX()-2, state.bounds.getOuterY()-2);
        controls = new Controls(state.bounds.getOuterX()-28, state.bounds.getOriginY());
    }

    @Override
    public Window<S> moveTo(int x, int y) {
        handleBounds().moveTo(x, y);
        CompoundElement.super.moveTo(x, y);
        // The offsets repeat the constructor's layout: a 2-pixel side inset, and 11 rows down (10
        // for the strip plus 1).
        content.moveTo(x+2, y+11);
        controls.moveTo(handleBounds().getOuterX() - 28, y);
        // Placed last and read from state.bounds, so it uses the bounds after the inherited move
        // has run.
        sizeHandle.moveTo(state.bounds.getOuterX()-2, state.bounds.getOuterY()-2);
        return this;
    }

    @Override
    public boolean canResizeX(int x) { return Draggable.super.canResizeX(x-64); }

    @Override
    public boolean canResizeY(int y) {
        // Shifts by minHeight()-1 (12 by default), so a subclass that overrides minHeight also
        // moves the vertical limit.
        return Draggable.super.canResizeY(y-minHeight()+1);
    }

    @Override
    public Window<S> resize(int x,int y) {
        var canX = canResizeX(x);
        var canY = canResizeY(y);
        // If only one axis may change, the other is pinned to its current outer edge, so dragging
        // past the limit on one axis still resizes along the other.
        if(canX || canY) {
            if(!canX) x = state.bounds.getOuterX();
            if(!canY) y = state.bounds.getOuterY();
            if(!canResize(x,y)) return this;

            // The strip grows first so the controls can be placed 28 pixels in from its new right
            // edge.
            this.handleBounds().setOuterX(x);
            controls.moveTo(handleBounds().getOuterX() - 28, handleBounds().getOriginY());
            CompoundElement.super.resize(x, y);
            content.setOuter(state.bounds.getOuterX()-2, state.bounds.getOuterY()-2);
            sizeHandle.moveTo(state.bounds.getOuterX()-2, state.bounds.getOuterY()-2);
        }
        return this;
    }

    @Override
    public Window<S> onClick(int x, int y, boolean left) {

        // At most one of controls, strip or grip reacts, in that order; a grip click registers the
        // grip with the manager as the dragged element and records the offset of the click.
        if(controls.containsPoint(x, y)) controls.onClick(x, y, left);
        else if(inHandleBounds(x, y)) grabbed = true;
        else if(sizeHandle.containsPoint(x, y)) sizeHandle.relativeOffsetClick(holder.modifyGrab(sizeHandle).set(x, y));

        return (Window<S>) CompoundElement.super.onClick(x, y, left);
    }
    @Override
    public Window<S> onRelease(int x, int y, boolean left) {
        if(controls.containsPoint(x, y)) controls.onRelease(x, y, left);
        // Cleared on any release, wherever the pointer is, so the window cannot stay grabbed.
        grabbed = false;
        return (Window<S>) CompoundElement.super.onRelease(x, y, left);
    }

    @Override
    public Window<S> draw(class_332 context, int mouseX, int mouseY) {

        //draw the drop shadow below the window
        context.method_25296(bounds().getOriginX(), bounds().getOuterY(), bounds().getOuterX()+1, bounds().getOuterY()+8, 0x80101020, 0x00101020);
        TabslateScreen.drawGradient(context, bounds(), theme());

        TabslateScreen.drawRect(context, bounds(), theme(), grabbed);
        //draw the line under the bottom edge
        context.method_25292(bounds().getOriginX(), bounds().getOuterX(), bounds().getOuterY()+1, theme().borderShade());

        //draw the title
        context.method_25303(class_310.method_1551().field_1772, title(), handleBounds().getOriginX()+3, handleBounds().getOriginY()+2, theme().text());

        controls.draw(context, mouseX, mouseY);
        sizeHandle.draw(context, mouseX, mouseY);

        CompoundElement.super.draw(context, mouseX, mouseY);

        // Drawn after the children so the highlight covers them when the window overlaps the
        // screen's selection.
        if(class_310.method_1551().field_1755 instanceof TabslateScreen screen && state.bounds.intersects(screen.selection)) {
            TabslateScreen.drawRect(context, state.bounds, -1, -1);
        }

        // Outlines the window while the stack from the screen's handler is a FileItem.
        if(class_310.method_1551().field_1755 instanceof TabslateScreen screen && screen.method_17577().method_34255().method_7909() instanceof FileItem) {
            TabslateScreen.drawRect(context, state.bounds.getOriginX()-1, state.bounds.getOriginY()-1, state.bounds.getOuterX()+1, state.bounds.getOuterY()+2, 0xA0FFFFFF, 0x40FFFFFF);
        }

        return this;
    }

    /**
     * Height of a collapsed window: the 10-pixel strip plus a few pixels of frame.
     */
    public int minHeight() { return 13; }

    public void close(BasicButton button) { holder.close(this); }

    /**
     * Collapses and restores: with bounds from Y 20 to 120, the first call resizes to 33 and
     * stores 120; the next resizes back to 120 and resets the stored value to -1.
     */
    public void toggle(BasicButton button) {
        var currentHeight = state.bounds.getOuterY();
        resize(state.bounds.getOuterX(), activeHeight >= 0 ? activeHeight : bounds().getOriginY()+minHeight());
        activeHeight = activeHeight >= 0 ? -1 : currentHeight;
    }

    /**
     * Both buttons sit inside a 26 by 7 strip placed from the window's right edge; the one at
     * offset 9 toggles the window and the one at offset 18 closes it.
     */
    public class Controls implements CompoundElement<Interactable> {

        public static Theme CLOSE = new Theme(0xFFFF99A3, 0xFFA0114C, 0xFFFF3A3A, 0xFFD3003B, 0xB0FFFFFF);
        public static Theme SHADE = new Theme(0xFF5189CC, 0xFF00234C, 0xFF003F7C, 0xFF002B48, 0xB0FFFFFF);

        PointRect bounds;
        List<Interactable> elements = new LinkedList<>();

        @Override
        public PointRect bounds() { return bounds; }
        @Override
        public List<Interactable> elements() { return elements; }

        public Controls(int x, int y) {
            bounds = new PointRect(x, y, x+26, y+7);
            elements().add(new BasicButton.ControlButton.ImageButton(x+9, y, Window.this::toggle, 11 ,12).themed(SHADE));
            elements().add(new BasicButton.ControlButton.ImageButton(x+18, y, Window.this::close, 1 ,12).themed(CLOSE));
        }

        @Override
        public Window<S>.Controls onClick(int x, int y, boolean left) {
            // Only the first visible button under the pointer gets the click.
            for(Element element : visibleElements()) {
                if(element.containsPoint(x, y)) {
                    element.onClick(x, y, left);
                    break;
                }
            }
            return this;
        }


        @Override
        public Window<S>.Controls draw(class_332 context, int mouseX, int mouseY) {
            TabslateScreen.drawRect(context, this.bounds(), Window.this.theme(), true);
            CompoundElement.super.draw(context, mouseX, mouseY);

            return this;
        }
    }

    /**
     * A 2 by 3 grip at the bottom-right corner; dragging it resizes the owning window so its outer
     * corner follows the pointer.
     */
    public class ResizeHandle implements Draggable {
        PointRect bounds;
        @Override
        public PointRect bounds() { return bounds; }
        @Override
        public PointRect handleBounds() { return bounds; }
        public ResizeHandle(int x, int y) { bounds = new PointRect(x, y, x+2, y+3); }

        @Override
        public Window<S>.ResizeHandle drag(int x, int y) {
            Window.this.resize(x, y);
            return this;
        }

        /**
         * Draws nothing, so the grip is invisible.
         */
        @Override
        public Window<S>.ResizeHandle draw(class_332 context, int mouseX, int mouseY) {
            return this;
        }
    }

    /**
     * Does nothing here; a subclass can override it to take data from a state merged into this
     * window.
     */
    public void onMerge(WindowState mergedFrom) {}

}
