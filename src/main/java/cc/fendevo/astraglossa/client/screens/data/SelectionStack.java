/*
 * Keeps the chain of hovered elements, outermost first, and routes mouse events along it. Each
 * pass calls start(), then push() once per level (as calculateHovered does), then
 * finishSelection(), which compares the new chain with the committed one, sends unHover and hover
 * only to the elements that left or joined it, and commits the new chain. Click, release, scroll
 * and context-menu handling then walk the committed chain.
 */
package cc.fendevo.astraglossa.client.screens.data;

import cc.fendevo.astraglossa.client.screens.ContextMenu;
import cc.fendevo.astraglossa.client.screens.basic.Draggable;
import cc.fendevo.astraglossa.client.screens.basic.Element;
import cc.fendevo.astraglossa.client.screens.basic.Scrollable;
import cc.fendevo.astraglossa.client.screens.windows.Window;
import cc.fendevo.astraglossa.content.tabslate.SteleManager;
import cc.fendevo.astraglossa.util.Point;

import java.util.LinkedList;
import java.util.List;
import java.util.function.Predicate;

public class SelectionStack {

    /**
     * The committed chain from the last finishSelection.
     */
    public List<Element> selectionStack;
    /**
     * The chain being built during the current pass.
     */
    public List<Element> tempSelection;
    /**
     * Set when push diverges from the committed chain; cleared by start.
     */
    boolean changed;

    public SelectionStack() {
        this(new LinkedList<>(), new LinkedList<>());
    }

    public SelectionStack(List<Element> selectionStack, List<Element> tempSelection) {
        this.selectionStack = selectionStack;
        this.tempSelection = tempSelection;
    }

    public SelectionStack push(Element element) {
        tempSelection.addLast(element);
        // With a committed chain of [W, B], pushing W compares index 0 and finds no change, and
        // pushing C then differs at index 1. The size test runs first, so get is never called past
        // the end. A chain that comes out shorter is caught by the size check in finishSelection.
        if (tempSelection.size() > selectionStack.size() || !selectionStack.get(tempSelection.size()-1).equals(element)) {
            markChanged();
        }
        return this;
    }

    public SelectionStack start() {
        tempSelection.clear();
        changed = false;
        return this;
    }

    public SelectionStack finishSelection(int mouseX, int mouseY) {
        // For [W, B] becoming [W, C], B gets unHover, C gets hover, and W gets neither.
        if (changed() || selectionStack.size() != tempSelection.size()) {
            for (Element element : selectionStack) {
                if (!tempSelection.contains(element))
                    element.unHover(mouseX, mouseY);
            }
            for (Element element : tempSelection) {
                if (!selectionStack.contains(element))
                    element.hover(mouseX, mouseY);
            }
            selectionStack.clear();
            selectionStack.addAll(tempSelection);
        }

        return this;
    }

    public SelectionStack markChanged() {
        changed = true;
        return this;
    }

    /**
     * Like getLast, this throws on an empty chain, so check isEmpty first.
     */
    public Element getFirst() {
        return selectionStack.getFirst();
    }

    public Element getLast() {
        return selectionStack.getLast();
    }

    public boolean contains(Element element) {
        return selectionStack.contains(element);
    }

    public int size() {
        return selectionStack.size();
    }

    public SelectionStack provideContext(ContextMenu contextMenu) {
        for (Element element : selectionStack) {
            // Every provider on the chain adds entries, outermost first.
            if (element instanceof ContextMenu.ContextMenuProvider contextMenuProvider) {
                contextMenuProvider.provideContext(contextMenu);
            }
        }
        return this;
    }

    public SelectionStack onClick(WindowManager windowManager, int mouseX, int mouseY, boolean left) {
        for (Element element : selectionStack) {
            // Every element on the chain gets the click, not only the innermost one.
            element.onClick(mouseX, mouseY, left);
            SteleManager.Client.INSTANCE.markPressed(element);
            if (element instanceof Draggable draggable) {
                // pressed() is read after onClick, so the press just handled can start a drag. The
                // Point passed in is stored as the drag's grab position.
                if (draggable.pressed()) {
                    Point relativeGrabPosition = new Point();
                    Draggable draggingElement = (Draggable) draggable.relativeOffsetClick(relativeGrabPosition.set(mouseX, mouseY));
                    windowManager.dragged().put(draggingElement, relativeGrabPosition);
                }
                // Moving a clicked top-level window to the end of the list draws it last, and the
                // reversed walk in calculateHovered checks it first.
                if (windowManager.windows().contains(draggable)) {
                    windowManager.windows().remove(element);
                    windowManager.windows().addLast(element);
                }
            }
        }
        return this;
    }

    public SelectionStack mouseReleased(WindowManager windowManager, int mouseX, int mouseY, boolean left) {
        selectionStack.forEach(SteleManager.Client.INSTANCE::markUnpressed);
        SteleManager.Client.INSTANCE.unpress();
        return this;
    }

    public SelectionStack onScroll(WindowManager windowManager, int mouseX, int mouseY, int dX, int dY) {
        // Only the innermost Scrollable on the chain receives the scroll.
        for (Element element : selectionStack.reversed()) {
            if (element instanceof Scrollable scrollable) {
                scrollable.onMouseScroll(mouseX, mouseY, dX, dY);
                break;
            }
        }
        return this;
    }

    public boolean changed() {
        return changed;
    }

    public boolean isEmpty() {
        return selectionStack.isEmpty();
    }

    /**
     * Stops at the first match and returns false for an empty chain.
     */
    public boolean hasAny(Predicate<Element> predicate) {
        for (Element element : selectionStack) {
            if (predicate.test(element)) return true;
        }
        return false;
    }

    public boolean hasContextMenus() {
        return hasAny((element->element instanceof ContextMenu));
    }

    public boolean preventsContextMenus() {
        return hasAny(Element::preventsContextMenu);
    }

    public boolean paitaInteraction() {
        return hasAny((element -> element instanceof Window));
    }

    /**
     * Returns the innermost Window on the chain, or null if none is selected.
     */
    public Window<?> getPaitaHolder() {
        for (Element element : selectionStack.reversed()) {
            if (element instanceof Window<?> paitaHolder) return paitaHolder;
        }
        return null;
    }
}
