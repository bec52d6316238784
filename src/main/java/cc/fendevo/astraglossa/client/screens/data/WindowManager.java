/*
 * Acts as the root compound for the screen. It keeps one list that serves as both elements() and
 * windows(), with the menu bar inserted first. Drawing goes through that list in order, so later
 * entries draw on top. It also holds the drag map, selection stack, notifications and theme shared
 * with SelectionStack and the windows, and converts its windows to and from WindowManagerState.
 */
package cc.fendevo.astraglossa.client.screens.data;

import cc.fendevo.astraglossa.AstraGlossa;
import cc.fendevo.astraglossa.client.screens.ContextMenu;
import cc.fendevo.astraglossa.client.screens.MenuBar;
import cc.fendevo.astraglossa.client.screens.TimedMessages;
import cc.fendevo.astraglossa.client.screens.WindowSpace;
import cc.fendevo.astraglossa.client.screens.basic.Draggable;
import cc.fendevo.astraglossa.client.screens.basic.Element;
import cc.fendevo.astraglossa.client.screens.compound.CompoundElement;
import cc.fendevo.astraglossa.client.screens.windows.Window;
import cc.fendevo.astraglossa.content.Theme;
import cc.fendevo.astraglossa.content.WindowType;
import cc.fendevo.astraglossa.content.dictionary.WordType;
import cc.fendevo.astraglossa.content.state.WindowManagerState;
import cc.fendevo.astraglossa.content.state.WindowState;
import cc.fendevo.astraglossa.content.tabslate.TabslateScreen;
import cc.fendevo.astraglossa.util.Point;
import cc.fendevo.astraglossa.util.PointRect;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.class_1735;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class WindowManager implements WindowSpace, CompoundElement<Element> {

    PointRect bounds;

    /**
     * Context menus are also tracked here, apart from the main list; close(ContextMenu) removes a
     * menu from both.
     */
    List<ContextMenu> contextMenus = new LinkedList<>();
    /**
     * windows() returns this same list, so list order is draw order.
     */
    List<Element> elements = new LinkedList<>();
    @Override
    public List<Element> elements() {
        return elements;
    }

    @Override
    public List<Element> windows() {return elements();}

    public List<ContextMenu> contextMenus() {return contextMenus;}

    @Override
    public PointRect bounds() {return bounds;}

    /**
     * Maps each dragged element to its grab point, filled in by SelectionStack.onClick.
     */
    Map<Draggable, Point> dragged = new Object2ObjectArrayMap<>();
    public MenuBar menuBar;
    @Override
    public Map<Draggable, Point> dragged() {return dragged;}

    SelectionStack selectionStack = new SelectionStack();
    @Override
    public SelectionStack selectionStack() {return selectionStack;}

    TimedMessages notifications = new TimedMessages();

    public TimedMessages notifications() {return notifications;}

    public Map<WordType, Theme> typeThemes = new Object2ObjectOpenHashMap<>();

    private Theme theme;

    public WindowManager() {
        this(WindowState.DEFAULT_THEME);
    }

    public WindowManager(Theme theme) {
        // The argument is copied, so the caller's theme is not shared, and null falls back to a
        // copy of the default.
        if (theme != null) this.theme = theme.copy();
        else this.theme = WindowState.DEFAULT_THEME.copy();

        bounds = new PointRect(0, 0, class_310.method_1551().method_22683().method_4486(), class_310.method_1551().method_22683().method_4502());

        menuBar = new MenuBar(this);

        // The menu bar goes first so it draws beneath windows, and isEmpty counts it.
        elements().addLast(menuBar);
    }

    @Override
    public Theme theme() {
        // Callers get a copy, so they can't change the stored theme; themed() stores its argument
        // as given.
        return theme.copy();
    }

    @Override
    public WindowManager themed(Theme theme) {
        this.theme = theme;
        menuBar.themed(theme);

        return this;
    }

    public WindowManager open(Element element) {
        // Drops whatever menuBar.menu() returns from the list, then appends the element at the
        // end, on top.
        elements().remove(menuBar.menu());
        windows().add(element);
        return this;
    }

    public WindowManager close(Window window) {
        elements().remove(window);
        windows().remove(window);
        window.close();
        return this;
    }

    @Override
    public WindowManager close(ContextMenu contextMenu) {
        elements().remove(contextMenu);
        contextMenus().remove(contextMenu);
        contextMenu.close();
        return this;
    }

    public WindowManager closeAllContextMenus() {
        // Runs only when menus exist and none of them is on the current selection chain.
        if (!contextMenus().isEmpty() && !selectionStack().hasContextMenus()) {
            contextMenus().forEach(windows()::remove);
            contextMenus().forEach(ContextMenu::close);
            contextMenus().clear();
        }
        return this;
    }

    public WindowManager closeAllWindows() {
        // Iterates a copy, so any change to the list during close can't disturb the loop. Only
        // windows that agree through closesWith(this) are closed.
        for (Element element : new ArrayList<>(windows())) {
            if (element instanceof Closeable closeable) {
                if (element instanceof Window && element.closesWith(this)) {
                    try { closeable.close(); }
                    catch (IOException ioException) {AstraGlossa.LOGGER.warn("Issue closing window {}.", element);}
                }
            }
        }
        // Every Window is then removed, closed or not, while the menu bar and other non-window
        // entries stay.
        windows().removeIf((element)->element instanceof Window);
        return this;
    }

    public WindowManager hoverSlot(class_1735 slot) {
        if (class_310.method_1551().field_1755 instanceof TabslateScreen tabslateScreen) tabslateScreen.hoverSlot(slot);
        return this;
    }

    @Override
    public WindowManager draw(class_332 drawContext, int mouseX, int mouseY) {
        for (Element element : windows()) {
            // Called before each element, with nothing in this loop undoing it. This override also
            // skips the bounds-intersection check of the default draw.
            drawContext.method_51448().method_46416(0.0F, 0.0F, 250.0F);
            element.draw(drawContext, mouseX, mouseY);
        }
        return this;
    }

    public WindowManagerState getState() {
        List<WindowState> ret = new ArrayList<>();
        for (Element elem: windows()) {
            // Only Window entries are saved, in list order, which records their stacking.
            if (elem instanceof Window<?> w) {
                ret.add(w.state());
            }
        }
        return new WindowManagerState(ret);
    }

    public void fromState(WindowManagerState state) {
        // Existing windows are cleared first, so loading replaces the layout instead of adding to
        // it.
        closeAllWindows();
        for (WindowState w: state.windows()) {
            WindowType<?, ?> type = w.type();
            // The factory receives this manager and the saved state, and its result must be an
            // Element. Opening in saved order restores the stacking.
            open((Element) ((BiFunction) type.factory()).apply(this, w));
        }
    }

    public boolean isEmpty() {
        // The menu bar takes one slot, so a list holding only the menu bar counts as empty.
        return windows().size() <= 1;
    }
}
